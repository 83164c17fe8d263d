/*
 * Builds the PRM group configuration panel as a bordered, single-cell layout. The panel holds an
 * entry row for a new group (name, FSS/PSET/HIER type, shares, cap, cores and Hyper-Threading
 * choice) above a table with one editable row per record in the PRM data. The constructor takes
 * the ConfigController from the session and marks the PRM resource active. It then calls
 * getContent, which calls getPrmLayout, and both read the controller and context fields set just
 * before. Entry fields are named by the *_PARAM constants, and table cells are named by
 * Utils.makeID from a PRM_TABLE_COL constant and the row index. Buttons attach save-and-submit
 * (refresh), add and remove actions.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddPrmAction;
import com.hp.prmgui.ui.vse.actions.RemoveAction;
import com.hp.prmgui.ui.vse.actions.SaveDataAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.RadioButtonGroupG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.CompoundNotifier;
import com.hp.vse.ui.notifiers.SubmitFormNotifier;

public class ResPrmLayoutG extends LayoutG {
     /**
      * Base for the IDs of every nested gadget, extended with suffixes such as "_box", "_table",
      * "_ref", "_add" and "_del".
      */
     String prefix = null;
     /**
      * Read from the session attribute "controller"; the cast throws ClassCastException if that
      * attribute holds another type.
      */
     private final ConfigController controller;
     private final Context          context;

     /**
      * Column ID bases for the record table; their numbers do not follow display order, which is
      * fixed by the cols array built for each row.
      */
     public static final String TABLE            = "PrmTable";
     public static final String PRM_TABLE_COL1   = "PrmTable_prmGroup";
     public static final String PRM_TABLE_COL2   = "PrmTable_prmShares";
     public static final String PRM_TABLE_COL3   = "PrmTable_prmPercent";
     public static final String PRM_TABLE_COL4   = "PrmTable_prmCpus";
     public static final String PRM_TABLE_COL5   = "PrmTable_prmType";
     public static final String PRM_TABLE_COL6   = "PrmTable_prmLcpu";
     public static final String PRM_TABLE_COL7   = "PrmTable_prmCap";

     /**
      * Request names of the new-group entry fields, shared by the form gadgets below.
      */
     public static final String PRM_GROUP_PARAM  = "prmGroup";
     public static final String PRM_TYPE_PARAM   = "prmType";
     public static final String PRM_FSS_PARAM    = "prmFss";
     public static final String PRM_PSET_PARAM   = "prmPset";
     public static final String PRM_LCPU_PARAM   = "prmLcpu";
     public static final String PRM_CAP_PARAM    = "prmCap";

     private String prmRecordPrompt = "New PRM Group Definition:";
     private String nameDescription = "Enter the PRM group name.";
     private String typeDescription = "Select the PRM group type.";
     private String fssDescription  = "Enter number of shares for this FSS group.";
     private String psetDescription = "Enter number of cores for this PSET group.";
     private String lcpuDescription = "Enter the Hyper-Threading status";
     private String capDescription  = "Enter the CPU Cap % Value";


     public ResPrmLayoutG(final Context context, final String prefix,
               final VsSession session) {

          // Outer layout has one column; all content goes into its single cell (0,0).
          super(context, prefix, 1, true);

          this.prefix = prefix;

          controller = (ConfigController) session
                    .getAttribute("controller");

          this.context = context;

          // Runs before getContent so the active resource is already set when the content is
          // built.
          controller.setActiveResource(Utils.PRM_RESOURCE_ID);

          this.addTableAttr("border", "1");
          this.addTableAttr("bgcolor", "#eeeeee");

          // Must follow the assignments of controller and context, since getContent and
          // getPrmLayout dereference both.
          Gadget content = getContent();
          this.setCell(0, 0, content);
          this.addCellAttr(0, 0, "style", "padding:10px 15px 10px 10px");

     }

     private LayoutG getContent() {
          // Six columns: name, type, shares, cap, cores and Hyper-Threading in row 1, with the
          // prompt spanning two columns in row 0 and the record layout spanning all six in row 2.
          LayoutG newLayout = new LayoutG(context, prefix + "_box", 6);
          int row = 0;

          newLayout.addTableAttr("cellspacing", "0");
          newLayout.addTableAttr("cellpadding", "0");

          StringG s = new StringG(context, prefix + "_prompt", prmRecordPrompt);
          s.setBold(true);
          newLayout.setCell(row, 0, s);

          newLayout.addCellAttr(row, 0, "colspan", "2");
          // Post-increment applies this style to row 0 and then moves row to 1 for the entry
          // fields.
          newLayout.addCellAttr(row++, 0, "style",
                    "padding-bottom:10px;font-size:13px");

          TextEditG nameEntry = new TextEditG(context, PRM_GROUP_PARAM, "", 24, 40);

          // When the controller's clear flag is set, the name field value is reset to null; the
          // same check is repeated for each text entry below.
          if(controller.getClearData()) {
               nameEntry.setValue(null);
          }

          nameEntry.setDisplayOnly(false);
          nameEntry.setDescription(nameDescription);

          newLayout.setCell(row, 0, nameEntry);
          newLayout.addCellAttr(row, 0, "valign", "top");

          RadioButtonGroupG radiog = new RadioButtonGroupG(context,
                    PRM_TYPE_PARAM, "", false);
          radiog.newButton("FSS", "FSS", "");
          radiog.newButton("PSET", "PSET", "");
          radiog.newButton("HIER", "HIER", "");
          radiog.setDescription(typeDescription);
          if(controller.getClearData()) {
               // FSS is preselected only when clearing; otherwise this code sets no value on the
               // radio group.
               radiog.setValue("FSS");
          }
          newLayout.setCell(row, 1, radiog);

          newLayout.addCellAttr(row, 1, "nowrap", "yes");
          newLayout.addCellAttr(row, 1, "valign", "top");
          newLayout.addCellAttr(row, 1, "width", "200px");
          newLayout.addCellAttr(row, 1, "style", "padding-left:10px");

          TextEditG sharesEntry = new TextEditG(context, PRM_FSS_PARAM, "", 10, 10);
          if(controller.getClearData()) {
               sharesEntry.setValue(null);
          }
          sharesEntry.setDisplayOnly(false);
          sharesEntry.setDescription(fssDescription);

          newLayout.setCell(row, 2, sharesEntry);
          newLayout.addCellAttr(row, 2, "valign", "top");
          newLayout.addCellAttr(row, 2, "style", "padding-left:10px");

          TextEditG capg = new TextEditG(context, PRM_CAP_PARAM, "", 6, 6);
          if(controller.getClearData()) {
               capg.setValue(null);
          }
          capg.setDisplayOnly(false);
          capg.setDescription(capDescription);

          newLayout.setCell(row, 3, capg);
          newLayout.addCellAttr(row, 3, "valign", "top");
          newLayout.addCellAttr(row, 3, "style", "padding-left:10px");

          TextEditG cpusEntry = new TextEditG(context, PRM_PSET_PARAM, "", 10, 10);

          if(controller.getClearData()) {
               cpusEntry.setValue(null);
          }
          cpusEntry.setDisplayOnly(false);
          cpusEntry.setDescription(psetDescription);

          newLayout.setCell(row, 4, cpusEntry);
          newLayout.addCellAttr(row, 4, "valign", "top");
          newLayout.addCellAttr(row, 4, "style", "padding-left:10px");

          // Unlike the text entries and the radio group, this select gets no reset when the clear
          // flag is set.
          SelectG lcpuEntry = new SelectG(context, PRM_LCPU_PARAM, "", 1);
          lcpuEntry.addOption("Default", "Default");
          lcpuEntry.addOption("On", "On");
          lcpuEntry.addOption("Off", "Off");
          lcpuEntry.setDescription(lcpuDescription);

          newLayout.setCell(row, 5, lcpuEntry);
          newLayout.addCellAttr(row, 5, "valign", "top");
          // Post-increment moves row from 1 to 2 for the record table.
          newLayout.addCellAttr(row++, 5, "style", "padding-left:10px");

          newLayout.setCell(row, 0, getPrmLayout());
          newLayout.addCellAttr(row++, 0, "colspan", "6");

          return newLayout;

     }

      private Gadget getPrmLayout() {

          // Four columns: row 0 holds the core counts in column 0 (column 1 stays empty), refresh
          // in column 2 and add in column 3. Row 1 holds the table, and row 2 holds the remove
          // button.
          LayoutG prmLayout = new LayoutG(context, prefix + "_table", 4);
          prmLayout.addTableAttr("border", "0");

           ResPrmData prmData  = (ResPrmData) ConfigController.getData(Utils.PRM_RESOURCE_ID);

          ColumnTableG table = prmData.createPageTable(context);

          // One table row per record; for example, record 2 gets cell IDs
          // Utils.makeID(PRM_TABLE_COL1, 2) and so on, and row key Utils.makeID(2).
          for(int i = 0; i < prmData.getCount(); i++) {

             ResPrmRecord res = (ResPrmRecord) prmData.get(i);

               TextEditG prmGroupCol = new TextEditG(context, Utils.makeID(
                         PRM_TABLE_COL1, i), "", 20, 49);
               prmGroupCol.setValue(res.getGroup());
               prmGroupCol.setDisplayOnly(false);

               TextEditG prmSharesCol = new TextEditG(context, Utils.makeID(
                         PRM_TABLE_COL2, i), "", 8, 8);
               prmSharesCol.setValue(res.getShares());
               // Shares and cap are editable only when isFssHier() holds, cores only for PSET
               // groups, and the type column is always read-only.
               prmSharesCol.setDisplayOnly(!res.isFssHier());

               TextEditG prmCapCol = new TextEditG(context, Utils.makeID(
                         PRM_TABLE_COL7, i), "", 8, 8);
               prmCapCol.setValue(res.getCap());
               prmCapCol.setDisplayOnly(!res.isFssHier());

               // Percent is plain text: blank for HIER groups, otherwise prmData.getPercent(i) for
               // this index.
               StringG prmPercentCol = new StringG(context, Utils.makeID(
                         PRM_TABLE_COL3, i), res.isHier() ? "" : prmData
                         .getPercent(i));

               TextEditG prmCpusCol = new TextEditG(context, Utils.makeID(
                         PRM_TABLE_COL4, i), "", 14, 14);
               prmCpusCol.setValue(res.getCpus());
               prmCpusCol.setDisplayOnly(!res.isPset());

               TextEditG prmTypeCol = new TextEditG(context, Utils.makeID(
                         PRM_TABLE_COL5, i), "", 10, 10);
               prmTypeCol.setValue(res.getType());
               prmTypeCol.setDisplayOnly(true);

               SelectG prmLcpuCol = new SelectG(context, Utils.makeID(
                         PRM_TABLE_COL6, i), "", 1);

               prmLcpuCol.addOption("Default", "Default");
               prmLcpuCol.addOption("On", "On");
               prmLcpuCol.addOption("Off", "Off");

               prmLcpuCol.setValue(res.getLcpu());

               // The Hyper-Threading choice is disabled for every non-PSET group, though its value
               // is still set from the record.
               if(!res.isPset()) {
                    prmLcpuCol.setDisabled(true);

               }

               // Display order is group, type, shares, percent, cap, cores, Hyper-Threading (COL1,
               // COL5, COL2, COL3, COL7, COL4, COL6).
               Object cols[] = { prmGroupCol, prmTypeCol, prmSharesCol,
                         prmPercentCol, prmCapCol, prmCpusCol, prmLcpuCol };

               table.addRow(cols, Utils.makeID(i));

          }

          ActionNotifier refreshNotify = new ActionNotifier(new SaveDataAction());

          // Refresh combines the SaveDataAction notifier with a SubmitFormNotifier, so one click
          // carries both.
          CompoundNotifier notifier = new CompoundNotifier(refreshNotify);
          notifier.addNotifier(new SubmitFormNotifier());
          
          NotifierButtonG refresh = new NotifierButtonG(context, prefix
                    + "_ref", "refresh", notifier, ButtonG.Size.TERTIARY);


          ActionNotifier addnotify = new ActionNotifier(new AddPrmAction());

          NotifierButtonG addButton = new NotifierButtonG(context, prefix
                 + "_add", "Add PRM Group Record", addnotify);

          ActionNotifier delnotify = new ActionNotifier(new RemoveAction());

          NotifierButtonG delButton = new NotifierButtonG(context, prefix
                 + "_del", "Remove PRM Group Record", delnotify);

          // one core stays reserved for FSS groups
          int available  = ConfigController.getActiveCpus() - prmData.getAllocCpus()-1;
          
          // With 8 active cores and 3 allocated, available is 8 - 3 - 1 = 4, shown as "Total
          // Cores: 8, Available Cores: 4".
          StringG cpuDisplay = new StringG(context, "cpuDisplay", "Total Cores: "+ConfigController.getActiveCpus()+", Available Cores: "+available);
          StringG cpuNull = new StringG(context, "cpuError", "Please check your Wbem Service");
          StringG cpuNote = new StringG(context,"cpuNote","(1 core reserved for FSS groups)");
          LayoutG setLayout = new LayoutG(context,prefix+"_help",1);
          
          // Zero active cores shows only the red message, in place of both the counts and the
          // reserved-core note.
          if(ConfigController.getActiveCpus() == 0) {
               setLayout.setCell(0, 0, cpuNull);
               setLayout.addCellAttr(0, 0,"style","color:#DE0000");
  
          } else {
               setLayout.setCell(0, 0, cpuDisplay);
               setLayout.addCellAttr(0, 0,"style","color:#006699");
               // The note goes in row 2, leaving row 1 of this help layout empty.
               setLayout.setCell(2, 0, cpuNote);
               setLayout.addCellAttr(2, 0,"style","padding-left:10px; font-family:arial; font-size:9px;color:#333333");
                 
          }
          
          prmLayout.setCell(0, 0, setLayout);
          prmLayout.addCellAttr(0, 0,"style","color:#006699; padding-left:30px");
          
          prmLayout.setCell(0,2,refresh);
          prmLayout.addCellAttr(0,2,"valign","bottom");
          prmLayout.addCellAttr(0,2,"style","padding:0 0 4px 168px");
          
          
          prmLayout.setCell(0, 3, addButton);
          prmLayout.addCellAttr(0, 3, "valign", "bottom");
          prmLayout.addCellAttr(0, 3, "style", "padding:15px 0 5px 0");

          // The table spans all four columns of the record layout.
          prmLayout.setCell(1, 0, table);
          prmLayout.addCellAttr(1, 0, "valign", "top");
          prmLayout.addCellAttr(1, 0, "colspan", "4");

          prmLayout.setCell(2, 0, delButton);
          prmLayout.addCellAttr(2, 0, "style", "padding-top:10px");
          prmLayout.addCellAttr(2, 0, "colspan", "4");

          return prmLayout;

     }
}
