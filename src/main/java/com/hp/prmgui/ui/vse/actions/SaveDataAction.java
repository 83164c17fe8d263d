/*
 * Saves the active resource's edited values through its ResData object and reports failures
 * through the controller.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.configure.ResData;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public class SaveDataAction extends Action
{
    public SaveDataAction(){}
    
    public void perform(Context c, GlibSession s)
    {
        VsSession session = (VsSession)s;

        //  Data is changing, so get rid of the validated flag

        ConfigController ccont = (ConfigController)session.getAttribute("controller");
        // Clearing the flag first makes SaveFileAction write to a "_tmp" file, because it does so
        // whenever fileValidated is false.
        ccont.fileValidated(false);

        int res_id = ccont.getActiveResource();
        ResData data = ccont.getData(res_id);
        int code = data.saveData(c,session);
        // Codes 0 and 1 both pass. Any higher code is reported through putError, and an empty
        // error is also added to the context.
        if (code > 1) {
            ccont.putError(code);
            c.addError("");
        }
    }
}
