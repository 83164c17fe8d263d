/*
 * Gives every WLM group that has no memory record yet a memory record with the value 100,
 * appending to the memory record list and then handing that list back through addNewList. perform
 * fills the two list fields before missing runs, because missing scans memRecords.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.prmgui.ui.configure.ResMemRecord;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AddMemAction is an Action implementation to add Memory records
 */
public class AddMemAction extends Action {
  ArrayList prmRecords = null;
  ArrayList memRecords = null;

  public void perform(Context context, GlibSession session) {
    ConfigController controller = (ConfigController) session.getAttribute("controller");
    int prmres_id = Utils.PRM_RESOURCE_ID;
    int memres_id = Utils.MEM_RESOURCE_ID;
    ResPrmData prmData = (ResPrmData) ConfigController.getData(prmres_id);
    ResMemData memData = (ResMemData) ConfigController.getData(memres_id);

    // Get pointers to the lists
    prmRecords = prmData.getRecords();
    memRecords = memData.getRecords();
    // IDs start at the existing memory count and advance once per group, even for skipped ones:
    // with 2 memory records and 3 groups where the first already has one, the new rows get the IDs
    // made from 3 and 4.
    int id = memRecords.size();
    Iterator i = prmRecords.iterator();
    while (i.hasNext()) {
      ResPrmRecord record = (ResPrmRecord) i.next();
      String prmGroup = record.getGroup();
      // Only include a record if it does not match an existing entry.
      record.getCpus();
      // Records added earlier in this loop count too, so a group repeated in the WLM list gets
      // only one record.
      if ( missing( prmGroup) ) {
        ResMemRecord memRecord = new ResMemRecord(prmGroup,"100",null,null,null,null, null );
          memRecord.setRowID(Utils.makeID(id));
          memRecords.add(memRecord);
        }
        id++;
    }
    //Add a list of new records.
    memData.addNewList(memRecords);
  }

  private boolean missing( String prmGroup) {
    Iterator i = memRecords.iterator();
    while (i.hasNext()) {
      ResMemRecord record = (ResMemRecord) i.next();
      String group = record.getGroup();
      if ( group.equals(prmGroup) ) {
         return false;
      }
    }
    return true;
  }
}
