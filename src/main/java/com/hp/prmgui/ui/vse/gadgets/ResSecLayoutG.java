/*
 * Builds the secure-compartment configuration panel as a bordered, single-cell layout. The panel
 * holds an entry row for a new compartment name and its PRM group above a table with one editable
 * row per compartment record. Every group select, in the entry row and in each table row, offers
 * "(NONE)" followed by the names from the PRM data's getPrmGroups. The constructor takes the
 * ConfigController from the session and marks the secure-compartment resource active before
 * building content, which reads the controller and context fields. Add and remove buttons attach
 * AddSecAction and RemoveAction.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.prmgui.ui.configure.ResSecRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddSecAction;
import com.hp.prmgui.ui.vse.actions.RemoveAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;

public class ResSecLayoutG extends LayoutG {
    String prefix = null;
     /**
      * Read from the session attribute "controller"; a value of another type makes the cast throw
      * ClassCastException.
      */
     private final ConfigController controller;
     private final Context          context;
     
     /**
      * Column ID bases; each cell ID is built by Utils.makeID from one of these and the row index.
      */
     public static final String TABLE          = "SecTable";
     public static final String SEC_TABLE_COL1 = "SecTable_secId";
     public static final String SEC_TABLE_COL2 = "SecTable_secGroup";
     
     /**
      * Request names of the new-compartment entry fields.
      */
     public static final String SEC_ID_PARAM     = "id";
     public static final String SEC_GROUP_PARAM  = "group";
     
     private String secRecordPrompt = "New Secure Compartment:";
     private String idDescription   = "Enter the secure compartment's name.";
     private String groupDescription   = "Enter the secure compartment's PRM group.";
     
    public ResSecLayoutG(final Context context,final String prefix, final VsSession session) {
       super(context,prefix,1,true);
       
       this.prefix = prefix;
       
       controller = (ConfigController)session.getAttribute("controller");
       this.context = context;
       controller.setActiveResource(Utils.SEC_RESOURCE_ID);
       
       this.addTableAttr("border","1");
       this.addTableAttr("bgcolor","#eeeeee");
       
       Gadget content = getContent();
       this.setCell(0,0,content);
       this.addCellAttr(0,0,"style","padding:10px 15px 10px 10px");
       
    }
    
    
     private LayoutG getContent() {
          // The prompt spans all four columns; the ID entry and group select use columns 0 and 1
          // of row 1.
          LayoutG newLayout = new LayoutG(context, prefix + "_box", 4);
          int row = 0;

          newLayout.addTableAttr("cellspacing", "0");
          newLayout.addTableAttr("cellpadding", "0");
          
          StringG s = new StringG(context,prefix+"_prompt",
                    secRecordPrompt);
          s.setBold(true);
          newLayout.setCell(row, 0, s);
          newLayout.addCellAttr(row, 0, "colspan", "4");
          newLayout.addCellAttr(row++, 0, "style",
                    "padding-bottom:10px;font-size:13px");
          
          TextEditG idEntry = new TextEditG(context, SEC_ID_PARAM, "", 20, 40);
          // When the controller's clear flag is set, the ID value is reset to null; the group
          // select gets no such reset.
          if(controller.getClearData()) {
             idEntry.setValue(null);
          }
          idEntry.setDisplayOnly(false);
          idEntry.setDescription(idDescription);
          
          newLayout.setCell(row, 0,  idEntry);
          newLayout.addCellAttr(row, 0, "valign", "top");
          
          SelectG groupEntry     = new SelectG(context, SEC_GROUP_PARAM,"",1);
          
          ResPrmData prmData  = (ResPrmData) 
          ConfigController.getData(Utils.PRM_RESOURCE_ID);
          
          // Group names come from the PRM resource's data, not the secure-compartment data; with
          // no groups the select offers only "(NONE)".
          String[] groups = prmData.getPrmGroups();
          
          groupEntry.addOption("(NONE)","(NONE)");
          for(int j=0;j<groups.length;j++) {
             groupEntry.addOption(groups[j],groups[j]);
          }
          groupEntry.setDescription(groupDescription);
          newLayout.setCell(row,1,groupEntry);
          newLayout.addCellAttr(row, 1, "nowrap", "yes");
          // Post-increment moves row from 1 to 2 for the record table.
          newLayout.addCellAttr(row++, 1, "valign", "top");
          
          newLayout.setCell(row,0, getSecTable());
          newLayout.addCellAttr(row++,0, "colspan", "6");
          
          return newLayout;
          
     }
     
     private Gadget getSecTable() {

          // One column: add button in row 0, table in row 1, remove button in row 2.
          LayoutG secLayout = new LayoutG(context, prefix + "_table", 1);
          secLayout.addTableAttr("border", "0");
          secLayout.addTableAttr("width", "100%");
          
          ResSecData secData = (ResSecData)ConfigController.getData(Utils.SEC_RESOURCE_ID);
          
          ColumnTableG secTable = secData.createPageTable(context);
          
          // One table row per record; record i gets cell IDs from Utils.makeID(SEC_TABLE_COL1, i)
          // and Utils.makeID(SEC_TABLE_COL2, i), and row key Utils.makeID(i).
          for(int i=0; i < secData.getCount();i++) {
             ResSecRecord res = (ResSecRecord)secData.get(i);
              
              TextEditG secIdCol = new TextEditG(context, Utils  
                        .makeID(SEC_TABLE_COL1, i), "", 20, 40);
              secIdCol.setValue(res.getId());
              secIdCol.setDisplayOnly(false);
              
              SelectG secGroupCol = new SelectG(context, Utils  
                        .makeID(SEC_TABLE_COL2, i),"",1);
              
              // The PRM group list is fetched again for each row, and each row gets its own select
              // with "(NONE)" plus every group.
              ResPrmData prmData  = (ResPrmData) 
                 ConfigController.getData(Utils.PRM_RESOURCE_ID);
                 
                 String[] groups = prmData.getPrmGroups();
                 
                 secGroupCol.addOption("(NONE)","(NONE)");
                 for(int j=0;j<groups.length;j++) {
                    secGroupCol.addOption(groups[j],groups[j]);
                 }
              
              // Preselects the record's stored group among the options just added.
              secGroupCol.setValue(res.getGroup());
              
              // Display order: compartment ID, then PRM group.
              Object cols[] = {secIdCol,secGroupCol};
              
              secTable.addRow(cols,Utils.makeID(i));
              
          }
          
          ActionNotifier addnotify = new ActionNotifier(new AddSecAction());
          NotifierButtonG addButton = new NotifierButtonG(context,prefix+"_add","Add Secure Compartment Record", addnotify);

          ActionNotifier delnotify = new ActionNotifier(new RemoveAction());
          NotifierButtonG delButton = new NotifierButtonG(context,prefix+"_del","Remove Secure Compartment Record", delnotify);
          
          
          secLayout.setCell(0, 0, addButton);
          secLayout.addCellAttr(0, 0, "style","padding:15px 0 5px 0 ");

          secLayout.setCell(1, 0,secTable);
          
          secLayout.setCell(2, 0, delButton);
          secLayout.addCellAttr(2, 0, "style","padding-top:10px");
          
          return secLayout;
}


}
