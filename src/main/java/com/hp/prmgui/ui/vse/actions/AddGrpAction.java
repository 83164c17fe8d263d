/*
 * Adds one GRP record, built from the grpName and grpPrime form fields, to the resource data of
 * the controller's active resource, and keeps any nonzero save error on the controller.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.prmgui.ui.configure.ResGrpRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;

/**
 * AddGrpAction is an Action implementation to add GRP records
 */
public class AddGrpAction extends Action {

    public void perform(Context c, GlibSession session) {
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int res_id = controller.getActiveResource( );
        ResGrpData data = (ResGrpData) ConfigController.getData(res_id);

        // Get values to build the record.
        String name = Gadget.get(c, "grpName");
        String prime = Gadget.get(c, "grpPrime");

        // Insert a row into the data
        ResGrpRecord record;
        record = new ResGrpRecord(name,prime);
        // Row IDs follow the record count: an empty list gives the new row the ID made from 0.
        record.setRowID(Utils.makeID(data.getCount()));
        int error = data.saveRecord(record);
        // A zero result means the save succeeded; any other code is kept for the page through
        // getError.
        if (error != 0) {
            controller.putError(error);
        }
    }
}
