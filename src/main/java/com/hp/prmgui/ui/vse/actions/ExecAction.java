package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCommandExec;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

/**
 * ExecAction is an Action implementation that will invoke a set of commands to exec another program.
 */
public class ExecAction extends Action {

    private static final String msgSuccess = "The operation was successful";

    /**
     * Perform the action.
     *
     * @param context  The glib context to use for this action invocation.
     * @param session  The page session that is to use this action.
     */
    public void perform(Context context, GlibSession session) {
        // The steps run in a fixed order: disable, enable, then modes. The first failure reports
        // its stderr and stops, so the later steps never run.
        PrmCommandExec prm = new PrmCommandExec(context,(VsSession)session);
        if (!prm.disable()) {
            Utils.pushError(prm.getStderr());
            return;
        }
        if (!prm.enable()) {
            Utils.pushError(prm.getStderr());
            return;
        }
        if (!prm.modes()) {
            Utils.pushError(prm.getStderr());
            return;
        }
        // This is reached only when all three steps succeed.
        Utils.pushMessage(msgSuccess);
    }
}
