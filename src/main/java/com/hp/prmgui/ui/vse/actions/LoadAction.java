/*
 * Runs the load command through PrmCommandExec for the current session and reports the outcome to
 * the user, telling the session's ConfigController when a load succeeds.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCommandExec;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class LoadAction extends Action
{
    private static final String msgSuccess =
        "The configuration file was successfully loaded";

    public void perform (Context context, GlibSession session)
    {
        ConfigController ctlr = (ConfigController)session.getAttribute("controller");
        PrmCommandExec prm = new PrmCommandExec (context, (VsSession)session);
        // On success the message is pushed and the controller is told through justLoaded. On
        // failure the command's standard error text is shown and the controller is left untouched.
        if (prm.load()) {
            Utils.pushMessage (msgSuccess);
            ctlr.justLoaded();
        } else
            Utils.pushError (prm.getStderr());
    }
}
