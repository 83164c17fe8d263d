/*
 * Deletes the configuration file whose name the controller last saved, and reports the outcome as
 * a page message or error.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.io.File;

/**
 * DeleteFileAction is an Action implementation for deleting a parameter file.
 */
public class DeleteFileAction extends Action {

    public void perform(Context context, GlibSession glibSession) {
        VsSession session = (VsSession) glibSession;
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        // The name is the shared static one set when a row was chosen in the file table.
        String filename = ConfigController.getFileName();
        File toDelete = new File(filename);
        boolean deleted = true;
        try {
            // File.delete returns false rather than throwing when the file cannot be removed,
            // which leads to the ownership hint below.
            deleted = toDelete.delete();
        } catch (Exception e) {
            Utils.pushError(e.getMessage());
        }
        if (deleted)
            Utils.pushMessage("The file was successfully deleted.");
        else
            Utils.pushError("The file was not deleted. Please verify that the  file is owned by hpsmh.");
    }
}
