/*
 * Clears all disk resource data held by the session's ConfigController by calling clearData with
 * the disk resource id.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class RemoveDskAction extends Action
{
    public void perform(Context context, GlibSession session)
    {
        ConfigController c = (ConfigController)session.getAttribute("controller");
        c.clearData(Utils.DSK_RESOURCE_ID);   // disk resource
    }
}
