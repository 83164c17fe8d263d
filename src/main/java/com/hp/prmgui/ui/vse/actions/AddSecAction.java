/*
 * Adds one SEC record, built from the id and group form fields, to the resource data selected by
 * the controller's active resource ID.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.prmgui.ui.configure.ResSecRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;

/**
 * AddSecAction is an Action implementation to add SEC records
 */
public class AddSecAction extends Action {

    public void perform(Context c, GlibSession session) {
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int res_id = controller.getActiveResource( );
        ResSecData data = (ResSecData) ConfigController.getData(res_id);

        // Get values to build the record.
        String id = Gadget.get(c, "id");
        String group = Gadget.get(c, "group");

        // Insert a row into the data
        ResSecRecord record;
        record = new ResSecRecord(id,group);
        // The row ID comes from the record count before the save.
        record.setRowID(Utils.makeID(data.getCount()));
        int error = data.saveRecord(record);
        // A nonzero code from saveRecord is kept on the controller, where the page can read it
        // with getError.
        if (error != 0) {
            controller.putError(error);
        }
    }
}
