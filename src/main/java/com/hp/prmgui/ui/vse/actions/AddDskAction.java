package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResDskData;
import com.hp.prmgui.ui.configure.ResDskRecord;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.configure.WbemAccess;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.util.ArrayList;

/**
 * AddDskAction is an Action implementation to add DISK records
 */
public class AddDskAction extends Action {

    public void perform(Context context, GlibSession session) {
        ConfigController controller = (ConfigController) session.getAttribute("controller");
        int prmres_id = Utils.PRM_RESOURCE_ID;
        // Index 2 of the resource list is the disk resource.
        int dskres_id = Utils.DSK_RESOURCE_ID;
        ResPrmData prmData = (ResPrmData) ConfigController.getData(prmres_id);
        ResDskData dskData = (ResDskData) ConfigController.getData(dskres_id);

        // Get the different volume names.
        // Insert a record for every PRM group for every volume
        String volumes [];
        volumes = WbemAccess.getDiskVolumes();

        ArrayList dskRecords = new ArrayList();
        // One record is built for each volume and each FSS group. For example, 2 volumes and 3 FSS
        // groups give 6 records, each set to "100".
        for (int i=0; i < volumes.length; i++) {
            for(int j=0; j < prmData.getCount(); j++) {
                ResPrmRecord prmRecord = (ResPrmRecord) prmData.get(j);
                // Only include FSS groups in this list
                if(!prmRecord.isPset()) {
                    String prmGroup = prmRecord.getGroup();
                    prmRecord.getCpus();
                    ResDskRecord record = new ResDskRecord(volumes[i], prmGroup, "100");
                    // The row ID combines the volume name with the group index j, so PSET groups
                    // leave gaps in j.
                    record.setRowID(Utils.makeID(volumes[i],j));
                    dskRecords.add(record);
                }
            }
        }
        //Add a list of new records.
        dskData.addNewList(dskRecords);
    }
}
