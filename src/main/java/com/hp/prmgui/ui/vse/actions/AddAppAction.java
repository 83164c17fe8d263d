/*
 * Adds one APP record, built from the appName, appGroup and appAlt form fields, to the resource
 * data chosen by the controller's active resource ID.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResAppData;
import com.hp.prmgui.ui.configure.ResAppRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;

/**
 * AddAppAction is an Action implementation to add an APP record
 */
public class AddAppAction extends Action {

    public void perform(Context c, GlibSession session) {
        // This is the controller that a configuration page's createPage stored under this session
        // attribute.
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int res_id = controller.getActiveResource( );
        ResAppData data = (ResAppData) ConfigController.getData(res_id);

        // Get values to build the record.
        String name = Gadget.get(c, "appName");
        String prm = Gadget.get(c, "appGroup");
        String alt = Gadget.get(c, "appAlt");

        // Insert a row into the data
        ResAppRecord record;
        record = new ResAppRecord(name,prm,alt);
        // The row ID is made from the record count before the save, so with 3 records the new row
        // gets the ID made from 3.
        record.setRowID(Utils.makeID(data.getCount()));
        int error = data.saveRecord(record);
        if (error != 0) {
            controller.putError(error);
        }
    }
}
