/*
 * Runs the reset command through PrmCommandExec and reports the result: a fixed message on
 * success, or the command's standard error text on failure. Unlike LoadAction, it does not touch
 * the ConfigController.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCommandExec;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class ResetAction extends Action
{
    private static final String msgSuccess =
        "The system was successfully reset. No configuration is active.";

    public void perform (Context context, GlibSession session)
    {
        PrmCommandExec prm = new PrmCommandExec (context, (VsSession)session);
        if (prm.reset())
            Utils.pushMessage (msgSuccess);
        else
            Utils.pushError (prm.getStderr());
    }
}
