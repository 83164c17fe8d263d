/*
 * Validates the configuration file named by the controller's getFileName. It applies the same rule
 * as SaveFileAction: a name with a slash must sit in Utils.DEFAULT_DIRECTORY, and the bare name is
 * then joined to that directory.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCommandExec;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class ValidateFileAction extends Action 
{
    private static final String msgSuccess =
        "The PRM configuration file was read and validated";

    public ValidateFileAction(){}
    
    public void perform(Context c, GlibSession s)
    {
        VsSession session = (VsSession)s;
        ConfigController ccont = (ConfigController)session.getAttribute("controller");
        String filename = ccont.getFileName();
        if (filename == null)
            return;
        // Any other directory ends the action without validating or reporting anything.
        if (filename.indexOf('/') >= 0) {
            String directory = Utils.getDirectoryName(filename);
            String name = Utils.getFileName(filename);
            if (!directory.equals(Utils.DEFAULT_DIRECTORY))
                return;
            filename = name;
        }
        String file = Utils.DEFAULT_DIRECTORY + filename;
        PrmCommandExec prm = new PrmCommandExec(c,session);
        // A passing validation returns quietly. On failure, only a positive exit value is
        // reported: the command's standard error is shown and an empty error is added to the
        // context. A zero or negative exit value leaves no error.
        if (prm.validate (file)) {
            return;
        }
        int ec = prm.getExitValue();
        if (ec > 0) {
            Utils.pushError (prm.getStderr());
            c.addError("");
        }
    }
}
