/*
 * Validates the "_tmp" file that SaveFileAction writes for unvalidated data, then deletes it
 * whatever the result. A pass marks the controller's data as validated, so the next SaveFileAction
 * writes to the plain file name. A failure with a positive exit value shows the command's error
 * output.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCommandExec;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.io.File;

public class ValidateNewFileAction extends Action 
{
    private static final String msgSuccess =
        "The PRM configuration file was successfully validated and saved";

    public ValidateNewFileAction(){}
    
    public void perform(Context c, GlibSession s)
    {
        VsSession session = (VsSession)s;
        ConfigController ccont = (ConfigController)session.getAttribute("controller");
        String filename = ccont.getProposedFileName();
        if (filename == null)
            return;
        if (filename.indexOf('/') >= 0) {
            String directory = Utils.getDirectoryName(filename);
            String name = Utils.getFileName(filename);
            if (!directory.equals(Utils.DEFAULT_DIRECTORY))
                return;
            filename = name;
        }
        // For example, a proposed name "cfg" is checked as DEFAULT_DIRECTORY + "cfg_tmp", which is
        // the path SaveFileAction uses while fileValidated is false.
        String file = Utils.DEFAULT_DIRECTORY + filename + "_tmp";
        PrmCommandExec prm = new PrmCommandExec(c,session);
        boolean outcome = prm.validate (file);
        File f = new File(file);
        boolean check = true;
        // Deletion runs before the outcome is handled, so the temporary file is removed on both
        // success and failure. Its return value and any exception are ignored.
        try {
            check = f.delete();
        } catch (Exception ex) {}
        if (outcome) {
            ccont.fileValidated(true);
            Utils.pushMessage (msgSuccess);
            return;
        }
        int ec = prm.getExitValue();
        if (ec > 0) {
            Utils.pushError (prm.getStderr());
            c.addError("");
        }
    }
}
