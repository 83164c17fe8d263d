/*
 * Adds one WLM group record from the group, share, CPU, type, lcpu and cap form fields to the data
 * of the controller's active resource; a nonzero save result is stored on the controller.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;

/**
 * AddPrmAction is an Action implementation to add a WLM record
 */
public class AddPrmAction extends Action {

    public void perform(Context c, GlibSession session) {
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int res_id = controller.getActiveResource( );
        ResPrmData data = (ResPrmData) ConfigController.getData(res_id);

        // Get values to build the record.
        String group = Gadget.get(c, "prmGroup");
        String shares = Gadget.get(c, "prmFss");
        String cpus = Gadget.get(c, "prmPset");
        String type = Gadget.get(c, "prmType");
        String lcpu = Gadget.get(c, "prmLcpu");
        String cap = Gadget.get(c, "prmCap");
        // No CPU list is read from the form; the record gets null for it.
        String cpuList = null;
        // The ID is taken from the count before the save, so the new row's ID is made from the
        // current number of groups.
        String id = Utils.makeID(data.getCount());

        // Insert a row into the data
        ResPrmRecord record;
        record = new ResPrmRecord(id,group,shares,cpus,cpuList,type,lcpu,cap);
        int error = data.saveRecord(record);
        if (error != 0) {
            controller.putError(error);
        }
    }
}
