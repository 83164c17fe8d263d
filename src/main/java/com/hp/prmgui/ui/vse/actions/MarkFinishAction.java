/*
 * Forwards the user's finish step to the ModifyResourceController that the session holds under
 * "controller", and leaves all of the logic there.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.vse.ModifyResourceController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class MarkFinishAction extends Action 
{
    public MarkFinishAction(){}
    
    public void perform(Context c, GlibSession s)
    {
        VsSession session = (VsSession)s;
        // The cast is unchecked, so the session must hold a ModifyResourceController under this
        // key.
        ModifyResourceController mrc = (ModifyResourceController)session.getAttribute("controller");
        mrc.markFinish();
    }
}
