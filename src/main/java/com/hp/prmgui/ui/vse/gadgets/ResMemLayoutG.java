package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.prmgui.ui.configure.ResMemRecord;
import com.hp.prmgui.ui.configure.WbemAccess;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddMemAction;
import com.hp.prmgui.ui.vse.actions.RemoveMemAction;
import com.hp.prmgui.ui.vse.actions.SaveDataAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.CompoundNotifier;
import com.hp.vse.ui.notifiers.SubmitFormNotifier;

/**
 * Layout gadget for the memory resources.
 */
public class ResMemLayoutG extends LayoutG
{

   String prefix = null;
   private final ConfigController controller;
   private final Context context;



   public static final String TABLE   = "MemTable";

   public static final String MEM_TABLE_COL1 ="MemTable_memGroup";
   public static final String MEM_TABLE_COL2 ="MemTable_memShares";
   public static final String MEM_TABLE_COL3 ="MemTable_memPrivMB";
   public static final String MEM_TABLE_COL4 ="MemTable_memCap";
   public static final String MEM_TABLE_COL5 ="MemTable_memIsolate";
   public static final String MEM_TABLE_COL6 ="MemTable_memSharMB";

   /**
    * The session must hold a ConfigController under the "controller" attribute. The constructor
    * uses it without checking.
    */
   public ResMemLayoutG(Context context, String refname, VsSession ss)
   {
      super(context, refname, 1, true);

      this.prefix = refname;


      controller = (ConfigController)ss.getAttribute("controller");

      this.context = context;
      // The active resource is set to 1 before the content is built. Index 1 is the same one
      // getMemTable passes to ConfigController.getData.
      controller.setActiveResource(Utils.MEM_RESOURCE_ID);

      addTableAttr("border", "1");
      addTableAttr("bgcolor", "#eeeeee");

      // Set this.getContent() to row 0, col 0
      setCell(0, 0, getContent());
      addCellAttr(0, 0, "style", "padding:10px 15px 0 10px");
   }


   /**
    * Get basic layout of the window.
    * Contains the available memory and refresh button in the first row
    * and the table layout in the second row.
    */
   private LayoutG getContent(){

      // Two columns: row 0 holds the available memory text and the refresh button, and row 1 holds
      // the memory table spanning both columns.
      LayoutG l = new LayoutG(context, prefix+"_box", 2  );

      int row=0;

      l.addTableAttr("cellspacing","0");
      l.addTableAttr("cellpadding", "0" );

      //
      // get and display available mem in row=0, col = 0;
      //

      StringBuffer amStr = new StringBuffer("Available Memory:  ");
      // Get the string representing the Available Memory in Mbytes.
      amStr.append( WbemAccess.getAvailMemory() );
      amStr.append(" Mbytes");

      StringG availMemG = new StringG(context, getName()+"_availMemory",
                           amStr.toString()
                           );

      l.setCell(row, 0, availMemG);
      l.addCellAttr(row,0,"valign","bottom");
      l.addCellAttr(row,0,"style","color:#006699; padding:0 0 5px 30px");

      //
      // refresh button in row=0, col=1;
      //

      ActionNotifier sdA = new ActionNotifier(new SaveDataAction());

      // create a compound notifier
      CompoundNotifier comp = new CompoundNotifier(sdA);

      // The save notifier is given first and the form submit is added after it, so the compound
      // holds them in that order.
      comp.addNotifier(new SubmitFormNotifier());

      NotifierButtonG resButton = new NotifierButtonG(context,prefix+"_ref",
                                                  "refresh",comp, com.hp.vse.ui.glib.ButtonG.Size.TERTIARY);

      l.setCell(row,1,resButton);
      l.addCellAttr(row,1,"align","left");
      l.addCellAttr(row,1,"valign","bottom");
      // The post-increment applies the style to row 0 and then moves row to 1 for the table.
      l.addCellAttr(row++,1,"style","padding:15px 200px 0 0");

      //
      // get and display table in row=1, col= 0&1;
      //

      l.setCell(row,0,getMemTable());
      // Spanning both columns lets the table use the full width under the memory text and the
      // button.
      l.addCellAttr(row++,0,"colspan","2");

      return(l);

   }

   /**
    * Get the memory table.
    * Layout contains of table and buttons
    */
   private Gadget getMemTable(){

      LayoutG l = new LayoutG(context,prefix+"_table",2);
      l.addTableAttr("border","0");
      l.addTableAttr("width","100%");

      // get the data for this load

      ResMemData memTab = (ResMemData)ConfigController.getData(Utils.MEM_RESOURCE_ID);


      // Use the base table creator from ResMemData.
      ColumnTableG table = memTab.createPageTable(context);

      // Each of the instance objects
      // is displayed in a row of the table.
      for(int i=0; i<memTab.getCount(); i++)
      {

         // For each resource instance, get the ResMemRecord, decompose
         // into appropriate strings and use them to set the cells
         // in the table.

         ResMemRecord memRcd = (ResMemRecord)memTab.get(i);

         // Utils.makeID combines the column name with the row index, so each row's inputs get
         // distinct names. Renumbering rows changes those names.
         StringG gStrG = new StringG
                  (context,Utils.makeID(MEM_TABLE_COL1,i), memRcd.getGroup());

         TextEditG sTxtG = new TextEditG
                  (context,Utils.makeID(MEM_TABLE_COL2,i), "",10,10);
         // set the actual data
         sTxtG.setValue(memRcd.getShares());
         sTxtG.setDisplayOnly(false);

         // The private MB value comes from memTab.getPrivate(i), not from the record, and is shown
         // read-only.
         StringG pStrG = new StringG(context,Utils.makeID(MEM_TABLE_COL3,i),memTab.getPrivate(i) );

         TextEditG cTxtG = new TextEditG(context,Utils.makeID(MEM_TABLE_COL4,i), "",10,10);
         cTxtG.setValue(memRcd.getCap());
         cTxtG.setDisplayOnly(false);


         SelectG iG = new SelectG(context,Utils.makeID(MEM_TABLE_COL5,i),
                                  "", 1);
         // The option values are the strings "true" and "false". The record's isolate value is set
         // against them.
         iG.addOption("true","true");
         iG.addOption("false","false");
         iG.setValue(memRcd.getIsolated());

         TextEditG shareG = new TextEditG(context,Utils.makeID(MEM_TABLE_COL6,i),"",10,10);
         shareG.setValue(memRcd.getShared());
         shareG.setDisplayOnly(false);

         // The cell order follows MEM_TABLE_COL1 to COL6: group, shares, private MB, cap, isolate,
         // shared MB.
         Object[] cols = new Object[]{gStrG, sTxtG, pStrG, cTxtG, iG, shareG};

         // add the populated row to the table
         table.addRow(cols, Utils.makeID(i));
      }

      ////////////////////////
      // Declare the MODIFY button-group
      ButtonGroupG modifyG = new ButtonGroupG(context, prefix+"_modBG");
      // Add the ADD and DELETE buttons to this ButtonGroup
      ActionNotifier addNotify = new ActionNotifier( new AddMemAction() );
      NotifierButtonG addBn = new NotifierButtonG(context,prefix+"_add",
                                                  "Add Memory Records",addNotify);
      modifyG.addButton(addBn);

      ActionNotifier delNotify = new ActionNotifier( new RemoveMemAction() );
      NotifierButtonG delBn = new NotifierButtonG(context,prefix+"_del",
                                                  "Remove All Records",delNotify);
      modifyG.addButton(delBn);

      // table in row=0, button-group in row=1
      l.setCell(0,0,table);
      // The button group sits in row 1, under the table in row 0.
      l.setCell(1,0,modifyG);      // modifyBG under table.
      l.addCellAttr(1,0,"style","padding-top:10px");

      return(l);
   }
}
