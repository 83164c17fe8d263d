package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.prmgui.ui.configure.ResUsrRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;

/**
 * AddUsrAction is an Action implementation to add a USR record
 */
public class AddUsrAction extends Action {

    public void perform(Context c, GlibSession session) {
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int res_id = controller.getActiveResource( );
        ResUsrData data = (ResUsrData) ConfigController.getData(res_id);

        // Get values to build the record.
        String name = Gadget.get(c, "usrGroup");
        String prime = Gadget.get(c, "usrPrime");
        String more = Gadget.get(c, "usrMore");

        // Treat "none" as an empty value
        if (more.equals("none")) {
            more = "";
        }

        // Insert a row into the data
        ResUsrRecord record;
        record = new ResUsrRecord(name,prime,more);
        record.setRowID(Utils.makeID(data.getCount()));
        int error = data.saveRecord(record);
        if (error != 0) {
            controller.putError(error);
        }
    }
}
