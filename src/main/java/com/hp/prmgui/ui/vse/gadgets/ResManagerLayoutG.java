/*
 * Builds the Resource Manager settings panel. The constructor calls getContent, which calls
 * getTableLayout. getTableLayout fetches the resource configuration over WBEM, reads it through a
 * ResMgrRecord, and lays out one row each for the CPU, memory, disk and application managers, with
 * Reset PRM and Apply buttons below. getContent puts that layout, or an error string when
 * getTableLayout returns null, into the bordered outer cell. Each editable control is named by an
 * INPUT_ constant, so a submitted value can be matched to its setting. All values are read once,
 * at construction, and getTableLayout also sets the table and prmConfigured fields.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.configure.ResMgrRecord;
import com.hp.prmgui.ui.configure.WbemAccess;
import com.hp.prmgui.ui.vse.actions.ExecAction;
import com.hp.prmgui.ui.vse.actions.ResetAction;
import com.hp.prmgui.ui.vse.actions.SaveFilenameAction;
import com.hp.vse.ui.actions.CompoundAction;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;

import java.util.ArrayList;
import java.util.List;

public class ResManagerLayoutG extends LayoutG
{
   public static final String NAME = "ResMngrLayout";
   /**
    * Form input names of the status, logging, polling and capping controls built in
    * getTableLayout.
    */
   public static final String INPUT_CPU_STATUS = "CpuStatus";
   public static final String INPUT_MEM_STATUS = "MemStatus";
   public static final String INPUT_DSK_STATUS = "DskStatus";
   public static final String INPUT_APP_STATUS = "AppStatus";
   public static final String INPUT_MEM_LOGGING = "MemLogging";
   public static final String INPUT_APP_LOGGING = "AppLogging";
   public static final String INPUT_MEM_POLLING = "MemPolling";
   public static final String INPUT_APP_POLLING = "AppPolling";
   public static final String INPUT_CPU_CAPPING = "CpuCapping";

   /**
    * Input names of the two buttons that displayButtons creates.
    */
   public static final String INPUT_RESET_PRM = "ResMgrResetPrm";
   public static final String INPUT_RESET = "ResMgrReset";
   public static final String INPUT_APPLY = "ResMgrApply";

   /**
    * Shown in place of the table when getTableLayout returns null.
    */
   private StringG errorText = null;
   private final Context context;
   /**
    * Replaced on each getTableLayout call.
    */
   ResManagerTableG table = null;
   /**
    * 1 when at least one of the four managers reads as enabled, else 0; set in getTableLayout.
    */
   private int prmConfigured = 0;

   public ResManagerLayoutG(Context context)
   {
      super(context, NAME, 1, true);

      this.context = context;

      this.errorText = new StringG(context, "resError",
                                   "There was a problem generating the Resource Manager Table");

      addTableAttr("border", "1");
      addTableAttr("bgcolor", "#eeeeee");


      // Building the content here means the WBEM query runs during construction, not when the page
      // is drawn.
      setCell(0, 0, getContent());
      addCellAttr(0, 0, "style", "padding: 10px 15px 0 10px");

   }



   private LayoutG getContent(){

      LayoutG l = new LayoutG(context,NAME + "_box",1);
      l.addTableAttr("cellpadding","0");

      Gadget g = getTableLayout();

      if(g==null){
         l.setCell(0,0,errorText);
      }
      else{
         l.setCell(0, 0, g);
      }

      return(l);
   }



   private Gadget getTableLayout(){

      LayoutG l1 = new LayoutG(context, NAME + "_layout", 1);
      l1.addTableAttr("border"   ,"0"   );


      table = new ResManagerTableG(context);

      // The same one-entry list is passed for the first three rows.
      List colTypes = new ArrayList();
      colTypes.add("type1");

      // call wbem to get the resource configuration
      String config[] = WbemAccess.getResource();

      //Use the ResMgrRecord to convert config[] to individual fields
      ResMgrRecord resRcd = new ResMgrRecord(config);
      if(resRcd==null){
         return null;
      }

      boolean cpuOn = resRcd.isCpuManagerOn();
      boolean memOn = resRcd.isMemManagerOn();
      boolean dskOn = resRcd.isDskManagerOn();
      boolean appOn = resRcd.isAppManagerOn();
      boolean memLog = resRcd.isMemLoggingOn();
      boolean appLog = resRcd.isAppLoggingOn();
      boolean cpuCap = resRcd.isCpuCappingOn();
      int memPoll = resRcd.getMemPolling();
      int appPoll = resRcd.getAppPolling();


      StringG nAG,sNaG,lNaG,pNaG,cNaG;

      sNaG=lNaG=pNaG=cNaG=null;
      String na = "N/A";

      // Build the Row for CPU manager.

      // The Status of the ResourceManager
      nAG = new StringG(context,NAME + "_n0","CPU Scheduler");
      // Options carry the values "true" and "false", so String.valueOf of the record's boolean
      // selects the matching option; cpuOn = false gives "false", which shows Disabled.
      SelectG sG = new SelectG(context, INPUT_CPU_STATUS, "", 1);
      sG.addOption( "Enabled", "true" );
      sG.addOption( "Disabled","false" );
      sG.setValue( String.valueOf(cpuOn) );

      lNaG = new StringG(context,NAME + "_l0",na);
      pNaG = new StringG(context,NAME + "_p0",na);

      SelectG capG = new SelectG(context, INPUT_CPU_CAPPING, "", 1);
      capG.addOption( "Enabled", "true" );
      capG.addOption( "Disabled","false" );
      capG.setValue( String.valueOf(cpuCap) );

      // Cell order follows the table headers: name, Status, Message Logging, Polling Interval,
      // Capping. The CPU row has no logging or polling setting, so those cells are N/A.
      table.addRow(new Gadget[]{nAG,sG,lNaG,pNaG,capG}, "row1", null, colTypes);


      // Build the Row for Memory manager.

      // The Status of the ResourceManager
      nAG = new StringG(context,NAME + "_n1","Memory Manager");
      sG = new SelectG(context, INPUT_MEM_STATUS, "", 1);
      sG.addOption( "Enabled", "true" );
      sG.addOption( "Disabled","false" );
      sG.setValue( String.valueOf(memOn) );


      // The Messages Logging state
      SelectG lG = new SelectG(context, INPUT_MEM_LOGGING, "", 1);
      lG.addOption( "Enabled", "true" );
      lG.addOption( "Disabled","false" );
      lG.setValue( String.valueOf(memLog) );

      // Editable text field; the record's integer polling value is shown as text, so 30 becomes
      // "30".
      TextEditG pollG = new TextEditG(context, INPUT_MEM_POLLING, "", 10, 10);
      pollG.setDisplayOnly(false);
      pollG.setValue(String.valueOf(memPoll));

      cNaG = new StringG(context,NAME + "_c1",na);

      // The memory row has logging and polling controls but no capping, so the last cell is N/A.
      table.addRow(new Gadget[]{nAG,sG,lG,pollG,cNaG}, "row2", null, colTypes);


      // Build the Row for Disk manager.

      // The Status of the ResourceManager
      nAG = new StringG(context,NAME + "_n2","Disk Manager");
      sG = new SelectG(context, INPUT_DSK_STATUS, "", 1);
      sG.addOption( "Enabled", "true" );
      sG.addOption( "Disabled","false" );
      sG.setValue( String.valueOf(dskOn) );



      lNaG = new StringG(context,NAME + "_l2",na);
      pNaG = new StringG(context,NAME + "_p2",na);
      cNaG = new StringG(context,NAME + "_c2",na);

      // The disk row has only a status control; its other three cells are N/A.
      table.addRow(new Gadget[]{nAG,sG,lNaG,pNaG,cNaG}, "row3", null, colTypes);


      // Build the Row for Application manager.

      // The Status of the ResourceManager
      nAG = new StringG(context,NAME + "_n3","Application Manager");
      sG = new SelectG(context, INPUT_APP_STATUS, "", 1);
      sG.addOption( "Enabled", "true" );
      sG.addOption( "Disabled","false" );
      sG.setValue( String.valueOf(appOn) );


      // The Messages Logging state
      lG = new SelectG(context, INPUT_APP_LOGGING, "", 1);
      lG.addOption( "Enabled", "true" );
      lG.addOption( "Disabled", "false" );
      lG.setValue( String.valueOf(appLog) );


      pollG = new TextEditG(context, INPUT_APP_POLLING, "", 10, 10);
      pollG.setDisplayOnly(false);
      pollG.setValue(String.valueOf(appPoll));

      cNaG = new StringG(context,NAME + "_c3",na);

      table.addRow(new Gadget[]{nAG,sG,lG,pollG,cNaG});


      // The table fills row 0 of l1, and displayButtons puts the buttons in row 1.
      l1.setCell(0,0,table);

      // Is PRM configured for at least one resource?
      if(cpuOn==false && memOn==false && dskOn==false && appOn==false){
         // For example, all four status flags false gives 0; any single one true gives 1.
         prmConfigured = 0;
      }
      else{
         prmConfigured = 1;
      }



      // Display the buttons for RESET and APPLY
      displayButtons(l1,1);

      return(l1);

   } // end getTableLayout()


   /**
    * Puts a button group in the given row of l: Reset PRM, which runs a ResetAction, and Apply,
    * which runs the save and exec actions in sequence.
    */
   private void displayButtons(LayoutG l, int row)
   {

      // Button Group
      ButtonGroupG buttonGroup = new ButtonGroupG(context,NAME + "_buttons");

      // RESET Button
      ResetAction resetAction = new ResetAction();
      ActionNotifier resetNotif = new ActionNotifier(resetAction);
      NotifierButtonG resetB = new NotifierButtonG(context, INPUT_RESET_PRM, "Reset PRM", resetNotif);

      // Let's chain together TWO actions.
      // The first action saves the filename,
      // the second one runs the ExecAction.

      SaveFilenameAction save = new SaveFilenameAction();
      ExecAction exec = new ExecAction ();

      // The argument order is the chaining order, so swapping save and exec changes which
      // action runs first.
      CompoundAction ca = new CompoundAction(save, exec);
      // One notifier drives the whole compound action, so a single Apply click runs both steps.
      ActionNotifier an = new ActionNotifier(ca);
      NotifierButtonG applyB = new NotifierButtonG(context, INPUT_APPLY, "Apply", an);

      buttonGroup.addButton(resetB);
      buttonGroup.addButton(applyB);

      l.setCell(row, 0, buttonGroup);
      // Spaces the buttons away from the table above them.
      l.addCellAttr(row, 0, "style", "padding-top:15px");
   }


}
