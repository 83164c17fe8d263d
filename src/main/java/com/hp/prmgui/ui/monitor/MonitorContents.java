/*
 * Builds the monitor page as a tree of layout gadgets. The page reports which resource managers
 * are enabled, what the host offers, and per-group CPU, memory and disk usage. The constructor
 * first runs four queries through one MonitorData instance, in the order statistics, availability,
 * service, configuration. After each query it keeps the three WBEM status codes MonitorData last
 * recorded and a 1/0 success flag. getResourceManagerTable and getPRMResourceDetail then set state
 * fields that decide which detail sections exist and how group ids are labelled, so both must run
 * before the detail builders. Each detail section falls back to a diagnostic table when its data
 * cannot be read, and disk details are split into tabs that an inner populater fills on demand.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.GoToAction;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.DetailTableG;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.HideButtonG;
import com.hp.vse.ui.glib.HideableG;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.LinkG;
import com.hp.vse.ui.glib.MeterG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.Populater;
import com.hp.vse.ui.glib.RefreshPageG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TabG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.sdk.Text;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class MonitorContents extends LayoutG {
	 
	 /**
	  * Constants combined into iconHtml below; the height and width values are written straight
	  * into the tag attributes.
	  */
	 static final String iconSrc     = "/vse/images/hpux.gif";
	 static final String iconHover   = "Use this OS";
	 static final int    iconHeight  = 30;
	 static final int    iconWidth   = 40;

	 /**
	  * Concatenates the four constants into one HTML img element string, with escaped double
	  * quotes around every attribute value, e.g. height="30" and width="40".
	  */
	 static final String iconHtml= "<img alt=\"" + iconHover + "\" height=\"" +
		 iconHeight + "\" id=\"anIcon\" src=\"" + 
		 iconSrc + "\" width=\"" + iconWidth + "\">";

	 // state indicators to support the hiding/showing of details
	 private int diskstate = 0, memmanstate = 0, memctrlstate = 0, 
         shmmrgstate = 0, mrgstate=0, cpustate = 0, maxfssgroups = 0,
         appmanstate = 0, cpucapstate = 0, memcapstate = 0, applogstate = 0, 
         memlogstate = 0, mempollinterval = 0, apppollinterval = 0,  
         wbem_conn = -1, wbem_enum = -1, wbem_close = -1, 
		 wbem_conn_avail = -2, wbem_enum_avail = -2, wbem_close_avail = -2, 
		 wbem_conn_stats = -2, wbem_enum_stats = -2, wbem_close_stats = -2, 
		 wbem_conn_service = -2, wbem_enum_service = -2, wbem_close_service = -2,
		 wbem_conn_config = -2, wbem_enum_config = -2, wbem_close_config = -2;
	 /**
	  * Forty-slot per-element result arrays, zero-filled on creation. The diagnostic catch blocks
	  * further down declare a local named wbem_prop_stats that takes MonitorData's own array, so
	  * those blocks do not read this field.
	  */
	 private int[] wbem_prop_avail = new int[40];
	 private int[] wbem_prop_service = new int[40];
	 private int[] wbem_prop_stats = new int[40];
	 private int[] wbem_prop_config = new int[40];
	 
	 // all prm data live in this class
	 private MonitorData monitordata = null;
	 /**
	  * Outcome flags for the four constructor queries. Each stays -2 until the constructor runs,
	  * then becomes 1 if the query returned without throwing and 0 if it threw. The page builders
	  * test for 0 to pick their diagnostic paths.
	  */
	 private int avail_avail = -2, avail_service = -2, avail_stats = -2, avail_config = -2;
	 // help file navigation for this screen
     private String mcHelp = "\"/help/respar/en/monitorTab.html\"";
	
	/**
	 * Creates a MonitorContents gadget tree.
	 */
	
	public MonitorContents(Context context, String name) {
		// Root layout; the whole page is placed in column 0 of its rows.
		super(context, name, 1);
		// row first counts rows of topLayout and then keeps counting for this root layout; linkrow
		// counts rows of the links layout.
		int row = 0;
		int linkrow = 0;
		int npecaught = 0;
        // A single MonitorData instance holds every query result. The detail builders and the tab
        // populater read it later, so it is created before any query runs.
        monitordata = new MonitorData("MonitorContents");
        
        // Get Statistics info
        try {
        	// Statistics query comes first. The status codes are read right after each call
        	// because MonitorData exposes only the codes of its latest call. Reading them in the
        	// catch as well keeps the codes of a failed call for the diagnostic tables. The two
        	// string arguments are passed through unchanged.
        	monitordata.getwbemResParStats("2", "1");
            wbem_conn_stats=monitordata.get_wbem_conn();
            wbem_enum_stats=monitordata.get_wbem_enum();
            wbem_close_stats=monitordata.get_wbem_close();
            avail_stats = 1;
         } catch (Exception rpnpe) {
            wbem_conn_stats=monitordata.get_wbem_conn();
            wbem_enum_stats=monitordata.get_wbem_enum();
            wbem_close_stats=monitordata.get_wbem_close();
            avail_stats = 0;
        }
            
        // Get Availability info
        try {
            // Availability query; its three codes and its flag decide whether getPRMResourceDetail
            // shows host data or a hint.
            monitordata.getwbemResParAvail();
            wbem_conn_avail=monitordata.get_wbem_conn();
            wbem_enum_avail=monitordata.get_wbem_enum();
            wbem_close_avail=monitordata.get_wbem_close();
            avail_avail = 1;
         } catch (Exception rpnpe) {
            wbem_conn_avail=monitordata.get_wbem_conn();
            wbem_enum_avail=monitordata.get_wbem_enum();
            wbem_close_avail=monitordata.get_wbem_close();
            avail_avail = 0;
        }

        // Get Service info
        try {
        	// Service query; its codes and flag drive getResourceManagerTable. It must run before
        	// the configuration query, which takes the configuration file name from MonitorData.
        	monitordata.getwbemResParService();
            wbem_conn_service=monitordata.get_wbem_conn();
            wbem_enum_service=monitordata.get_wbem_enum();
            wbem_close_service=monitordata.get_wbem_close();
            avail_service = 1;
        } catch (	 Exception rpnpe) {
            wbem_conn_service=monitordata.get_wbem_conn();
            wbem_enum_service=monitordata.get_wbem_enum();
            wbem_close_service=monitordata.get_wbem_close();
            avail_service = 0;
        }     
        
        // Get Config info
        try {
        	// If no configuration file is known, toString throws and control lands in the catch
        	// without calling getwbemResParConfig. The configuration codes then still hold
        	// whatever the service query left behind.
        	String serviceconfig = monitordata.getserviceConfigFile().toString();
            monitordata.getwbemResParConfig(serviceconfig);
            wbem_conn_config=monitordata.get_wbem_conn();
            wbem_enum_config=monitordata.get_wbem_enum();
            wbem_close_config=monitordata.get_wbem_close();
            avail_config = 1;
        } catch (Exception rpnpe) {
            wbem_conn_config=monitordata.get_wbem_conn();
            wbem_enum_config=monitordata.get_wbem_enum();
            wbem_close_config=monitordata.get_wbem_close();
            avail_config = 0;
        }   
        
        // Two-column header block. Column 0 holds the description, the manager table and the
        // resource panel; column 1 holds help, the refresh time and links.
        LayoutG topLayout = new LayoutG(context, "topLayout", 2);
        // create help key
        InvokeJSMethodNotifier mhelpNotifier;
        ButtonG mhelpButton;
        // mcHelp already carries its own double quotes, so the script call receives the help page
        // path as a string literal argument.
        mhelpNotifier =
        new InvokeJSMethodNotifier("showHelp(" + mcHelp + ")");

        mhelpButton =
        new NotifierButtonG(getContext(),
        "mhelpButton",
        "?",
        mhelpNotifier,
        ButtonG.Size.TERTIARY);
        // The hover title is set separately from the "?" label shown on the button.
        mhelpButton.setTitle("Help");

        // last refresh indicator
        RefreshPageG refreshPageG = new RefreshPageG(context, "refreshPageG" + 0);
        // The moment this gadget tree is built is shown as the last refresh time, which matches
        // because every query above ran in this constructor.
        Date date = new Date();
        refreshPageG.setLastRefresh(date);
        // Three cells of 90px each; the first is right-aligned and the other two left-aligned.
        refreshPageG.addCellAttr(0, 0, "width", "90px");
        refreshPageG.addCellAttr(0, 1, "width", "90px");
        refreshPageG.addCellAttr(0, 2, "width", "90px");
        refreshPageG.addCellAttr(0, 0, "align", "right");
        refreshPageG.addCellAttr(0, 1, "align", "left");
        refreshPageG.addCellAttr(0, 2, "align", "left");
        
        // The description heading comes from descriptionText. The footer is a heading of spaces,
        // used only as a spacer at the top of the detail block.
        StringG descriptionStringG = Text.createStringG(
                context,
                getName() + "_descriptionStringG",
                MonitorContents.descriptionText);
        StringG footerStringG = Text.createStringG(
                context,
                getName() + "_footerStringG",
                MonitorContents.footerText);
        // links to group membership servlet
        LinkG showGrpRulesURL = new LinkG(context,
        "showGrpRulesURL", "/respar_serv/servlet/GroupMembershipServlet", ">> Show PRM Group Membership Rules...");

        // Single-column layout for navigation links; linkrow advances so further links would fall
        // into the next rows.
        LayoutG monitorLinksLayout = new LayoutG(context, "monitorLinksLayout", 1);
        monitorLinksLayout.addCellAttr(linkrow, 0, "width", "300px");
        monitorLinksLayout.setCell(linkrow++, 0, showGrpRulesURL);
        // Row 0 fixes both column widths at 300px and 270px; the next row repeats 270px for the
        // refresh indicator cell.
        topLayout.addCellAttr(row, 0, "width", "300px");
        topLayout.addCellAttr(row, 1, "width", "270px");  // second column
        // use description string text
        topLayout.setCell(row, 0, descriptionStringG);
        topLayout.addCellAttr(row, 1, "align", "left");
        topLayout.setCell(row++, 1, mhelpButton);
        topLayout.addCellAttr(row, 1, "width", "270px");  // second column
        topLayout.setCell(row++, 1, refreshPageG);
        // getResourceManagerTable must run before the check further down, because it sets
        // cpustate, memmanstate and diskstate for each manager it reports as enabled.
        topLayout.setCell(row, 0, getResourceManagerTable());
        // A 15px left padding separates the links from the manager table beside them.
        topLayout.addCellAttr(row, 1, "style", "padding: 0px 0px 0px 15px");
        topLayout.setCell(row++, 1, monitorLinksLayout);
        // getPRMResourceDetail sets maxfssgroups and mrgstate. The CPU and memory detail tables
        // read these when they label group types and pick the memory table layout, so this call
        // has to come before the detail builders.
        topLayout.setCell(row++, 0, getPRMResourceDetail());
        // The counter keeps running, so topLayout goes into root row 4 and the detail block, if
        // any, into row 5.
        setCell(row++, 0, topLayout);
        // The detail block is added only when at least one of the CPU, memory or disk managers was
        // reported enabled; with all three disabled the page ends after topLayout.
        if (cpustate == 1|| memmanstate == 1 || diskstate == 1 ) { {
        	int addrow = 0;
        	 // when any manager detail is shown, need a layout for it
            LayoutG addLayout = new LayoutG(context, "addLayout", 1);
            addLayout.addTableAttr("border", "0");
            // The spacer comes first, then one section for each enabled manager in the fixed order
            // CPU, memory, disk. addrow advances only when a section is added, so no empty rows
            // appear between sections.
            addLayout.setCell(addrow++, 0, footerStringG);
            		if (cpustate == 1) {
                        addLayout.setCell(addrow++, 0, getHidingCPUDetail()); }
            		if (memmanstate == 1) {
                        addLayout.setCell(addrow++, 0, getHidingMEMDetail()); }
            		if (diskstate == 1) {
                        addLayout.setCell(addrow++, 0, getHidingDISKDetail()); }
            setCell(row++, 0, addLayout);
        }}
        // Spacing and padding of 5 apply to the root table around both blocks.
        addTableAttr("cellspacing", "5");
        addTableAttr("cellpadding", "5");
	}
	
	  /* ***************************************************************** */
	  private Gadget getResourceManagerTable() {
		  
	      // Builds the manager summary. When the service query failed it shows a static or
	      // diagnostic panel, otherwise a live four-row table. Either way a button to the syslog
	      // page follows.
	      LayoutG resmanLayout = new LayoutG(getContext(), "resmanLayout", 2);
	      resmanLayout.addTableAttr("border", "0");
	      // The table width attribute is fixed at 455.
	      resmanLayout.addTableAttr("width", "455");
	      int row = 0;
	  
	      // The service query threw. If all three codes are 0 the query channel itself worked, so
	      // every manager is shown as disabled; any nonzero code shows the provider hint instead.
	      if (avail_service == 0) {
			  if (wbem_conn_service == 0 && wbem_enum_service == 0 && wbem_close_service == 0)
	          {
	              resmanLayout.setCell(row++, 0, getStaticDisableTable());
	          }
	          else
	          {
	        	  DetailTableG serviceTableG = new DetailTableG(getContext(), getName() + "availservice" + "_detailtableG");
	        	  serviceTableG.setCaption("Service Information");
	              serviceTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                       "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -S to verify");
	              resmanLayout.setCell(row++, 0, serviceTableG);
	          }
	    	  // squeeze in a "view prm syslog entries" button
              ButtonGroupG buttonGroup = new ButtonGroupG(getContext(), "buttongroup");
              // The button group is placed before its button is added. Since it is the same
              // object, the button still appears inside it.
              resmanLayout.setCell(row++, 0, buttonGroup);
              
              // The button navigates through a GoToAction wrapped in an ActionNotifier; the
              // success path below repeats the same three steps.
              GoToAction   prmlogAction = new GoToAction("/respar_errlog.php");
              ActionNotifier prmlogNotifier = new ActionNotifier(prmlogAction);
              NotifierButtonG rprmloggotoButton = new NotifierButtonG(getContext(), "rprmloggotobutton", "View PRM syslog Entries", prmlogNotifier);
              buttonGroup.addButton(rprmloggotoButton);

              return resmanLayout;
	      	  
	      	 } else {
	      	  // Any exception while reading manager flags from MonitorData is caught below and
	      	  // replaces the whole table with a diagnostic panel.
	      	  try {
		          // Five columns matching the five headers, with one row per manager.
		          ColumnTableG columnTable = new ColumnTableG(getContext(), "columntable", 5);
		          String[] headers = {"Resource Manager", "State", "Message Logging", "Polling Interval (sec)", "Capping"};
		          columnTable.setTableHeaders(headers);
		          
		          List<String> types = new ArrayList<String>();
		          types.add("type1");
		          
		          // one row per resource manager, each row holding all its columns
	
		          StringG[] stringG0 = new StringG[5];  
	              // CPU row. When enabled it sets cpustate to 1, which makes the constructor add
	              // the CPU detail section. Logging and polling do not apply to this manager, so
	              // both are fixed at N/A.
	              stringG0[0] = new StringG(getContext(), "stringG" + 0 + 0, "CPU Scheduler");
	              if (monitordata.getcpuManagerEnabled() == 0) {
	            	  stringG0[1] = new StringG(getContext(), "stringG" + 0 + 1, "Disabled"); }
	              else 
	               { stringG0[1] = new StringG(getContext(), "stringG" + 0 + 1, "Enabled"); cpustate = 1; }
	              stringG0[2] = new StringG(getContext(), "stringG" + 0 + 2, "N/A");
	              stringG0[3] = new StringG(getContext(), "stringG" + 0 + 3, "N/A"); 
	              // The capping column follows the CPU capping flag on its own, whether or not the
	              // scheduler itself is enabled.
	              if (monitordata.getcpuCappingEnabled() == 0) {
	            	  stringG0[4] = new StringG(getContext(), "stringG" + 0 + 4, "Disabled");  }
	              else
	               { stringG0[4] = new StringG(getContext(), "stringG" + 0 + 4, "Enabled"); }
	            
	              columnTable.addRow(new Gadget[] {stringG0[0], stringG0[1], stringG0[2] ,stringG0[3] ,stringG0[4] });
	              
	              StringG[] stringG1 = new StringG[5];  
	              // Memory row; enabled sets memmanstate. Gadget names are built left to right
	              // starting from a string, so "stringG" + 1 + 2 yields "stringG12", not
	              // "stringG3".
	              stringG1[0] = new StringG(getContext(), "stringG" + 1 + 0 , "Memory Manager");
	              if (monitordata.getmemManagerEnabled() == 0) {
	            	  stringG1[1] = new StringG(getContext(), "stringG" + 1 + 1, "Disabled");  }
	              else
	               { stringG1[1] = new StringG(getContext(), "stringG" + 1 + 1, "Enabled"); memmanstate = 1; }
	              if (monitordata.getmemLoggingEnabled() == 0) {
	            	  stringG1[2] = new StringG(getContext(), "stringG" + 1 + 2, "Disabled");  }
	              else
	               { stringG1[2] = new StringG(getContext(), "stringG" + 1 + 2, "Enabled"); }
	              // The polling interval is shown only for an enabled manager, e.g. an interval of
	              // 10 prints "10". A disabled manager shows N/A whatever interval is stored.
	              if (monitordata.getmemManagerEnabled() == 0) {
	            	  stringG1[3] = new StringG(getContext(), "stringG" + 1 + 3, "N/A");  }
	              else
	            	  { stringG1[3] = new StringG(getContext(), "stringG" + 1 + 3, "" + monitordata.getmemPollingInterval()); }
	              if (monitordata.getmemCappingEnabled() == 0) {
	            	  stringG1[4] = new StringG(getContext(), "stringG" + 1 + 4, "Disabled"); }
	              else
	            	  { stringG1[4] = new StringG(getContext(), "stringG" + 1 + 4, "Enabled"); }
	             
	              columnTable.addRow(new Gadget[] {stringG1[0], stringG1[1], stringG1[2] ,stringG1[3] ,stringG1[4] });
	              	              
	             
	              StringG[] stringG2 = new StringG[5];  
	              // Disk row; enabled sets diskstate. This manager has no logging, polling or
	              // capping to report, so all three cells are N/A.
	              stringG2[0] = new StringG(getContext(), "stringG" + 2 + 0, "Disk Manager");
	              if (monitordata.getdiskManagerEnabled() == 0) {
	            	  stringG2[1] = new StringG(getContext(), "stringG" + 2 + 1, "Disabled");  }
	              else
	               { stringG2[1] = new StringG(getContext(), "stringG" + 2 + 1, "Enabled"); diskstate = 1;} 
	              stringG2[2] = new StringG(getContext(), "stringG" + 2 + 2, "N/A");
	              stringG2[3] = new StringG(getContext(), "stringG" + 2 + 3, "N/A");
	              stringG2[4] = new StringG(getContext(), "stringG" + 2 + 4, "N/A"); 
	            
	              columnTable.addRow(new Gadget[] {stringG2[0], stringG2[1], stringG2[2] ,stringG2[3] ,stringG2[4] });
	              

	              StringG[] stringG3 = new StringG[5];  
	              // The application row follows the memory row for logging and polling, but it has
	              // no capping and sets no state field, so no application detail section is ever
	              // built.
	              stringG3[0] = new StringG(getContext(), "stringG" + 3 + 0, "Application Manager");
	              if (monitordata.getappManagerEnabled() == 0) {
	            	  stringG3[1] = new StringG(getContext(), "stringG" + 3 + 1, "Disabled");  }
	              else
	               { stringG3[1] = new StringG(getContext(), "stringG" + 3 + 1, "Enabled"); }
	              if (monitordata.getappLoggingEnabled() == 0) {
	            	  stringG3[2] = new StringG(getContext(), "stringG" + 3 + 2, "Disabled"); }
	              else
	               { stringG3[2] = new StringG(getContext(), "stringG" + 3 + 2, "Enabled"); }
	              if (monitordata.getappManagerEnabled() == 0) {
	            	  stringG3[3] = new StringG(getContext(), "stringG" + 3 + 3, "N/A");  }
	              else
	            	  { stringG3[3] = new StringG(getContext(), "stringG" + 3 + 3, "" + monitordata.getappPollingInterval()); }
	              stringG3[4] = new StringG(getContext(), "stringG" + 3 + 4, "N/A"); 
	            
	              columnTable.addRow(new Gadget[] {stringG3[0], stringG3[1], stringG3[2] ,stringG3[3] ,stringG3[4] });
	              	              
	              // The finished table sits in column 0 above the button group.
	              resmanLayout.setCell(row++, 0, columnTable);
	        
	              // squeeze in a "view prm syslog entries" button
	              ButtonGroupG buttonGroup = new ButtonGroupG(getContext(), "buttongroup");
	              resmanLayout.setCell(row++, 0, buttonGroup);
	              
	              GoToAction   prmlogAction = new GoToAction("/respar_errlog.php");
	              ActionNotifier prmlogNotifier = new ActionNotifier(prmlogAction);
	              NotifierButtonG rprmloggotoButton = new NotifierButtonG(getContext(), "rprmloggotobutton", "View PRM syslog Entries", prmlogNotifier);
	              buttonGroup.addButton(rprmloggotoButton);

	          return resmanLayout;
	          
			  } catch (Exception npeservice) {
					  
			      // Diagnostic panel for when reading the manager flags threw. Only two code
			      // patterns add a hint row: all zeros point at a missing configuration, and a
			      // nonzero enumeration code alone points at the provider. Other patterns leave
			      // the table with just its caption. State fields set before the exception keep
			      // their values.
			      DetailTableG serviceTableG = new DetailTableG(getContext(), getName() + "npe2service" + "_detailtableG");
			      serviceTableG.setCaption("Resource Information");
			          if (wbem_conn_service == 0 && wbem_enum_service == 0 && wbem_close_service == 0)
			          {
			              serviceTableG.addRow("Resource Information Not Available:",
			                       "Check to see if a PRM Configuration is loaded.");
			          }
			          if (wbem_conn_service == 0 && wbem_enum_service != 0 && wbem_close_service == 0)
			          { 
	                      serviceTableG.addRow("Resource Information Not Available:", 
	                               "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -S  to verify");
			          }
			
	              
			          resmanLayout.setCell(row++, 0, serviceTableG);
			          
			          return resmanLayout;
	         } // end catch
	         } //end else
	         }
	  
	  /* ***************************************************************** */
	  private Gadget getPRMResourceDetail() {
		  
	      // Builds the host resource panel from the availability query. It also records
	      // maxfssgroups, memctrlstate, mrgstate and shmmrgstate for the builders that run after
	      // it.
	      LayoutG availLayout = new LayoutG(getContext(), "availLayout", 2);
		  int row = 0;
		
	      DetailTableG availTableG = new DetailTableG(getContext(), getName() + "avail" + "_detailtableG");
	      availTableG.setCaption("Resource Information");
		  	  
	      // Diagnostic branch, taken when the query threw or its connection or enumeration code is
	      // nonzero. Codes 0, 1, 0 enter here and add the provider hint, while 2, 0, 0 enter with
	      // no hint row at all. The close code alone never forces this branch.
	      if (avail_avail == 0 || wbem_conn_avail != 0 || wbem_enum_avail != 0)
	      {
	    	  if (wbem_conn_avail == 0 && wbem_enum_avail == 0 && wbem_close_avail == 0)
	          {
	              availTableG.addRow("Resource Information not Available:",
	                       "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	          if (wbem_conn_avail == 0 && wbem_enum_avail != 0 && wbem_close_avail == 0)
	          { 
	              availTableG.addRow("Resource Information not Available:", 
	            		  	   "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -a to verify");
	          }
	    	  
	          availLayout.setCell(row++, 0, availTableG);
	          return availLayout;
	          
	      	 } else {
	    		 // Set when the service fields cannot be read, so the second phase shows a
	    		 // placeholder instead of abandoning the rest of the panel.
	    		 int service_not_avail = 0;
	    		 try {
	    			  // getserviceType is used as an index into the captions vector, so it must
	    			  // lie within that vector's size. Any failure here skips the remaining
	    			  // service rows of this block.
	    			  availTableG.addRow("Service Type:", monitordata.getserviceCaptionsVector().elementAt(monitordata.getserviceType()).toString());
	                  availTableG.addRow("Service Version:", monitordata.getserviceVersion().toString());
	                  availTableG.addRow("Service Configuration File:", monitordata.getserviceConfigFile().toString());
	    		 } catch (Exception npeavail){
	    			 service_not_avail = 1;
	    		 }

		          try {    
		    	    	
		              // A single placeholder row stands in for the three service rows; the host
		              // rows below are still attempted.
		              if (service_not_avail == 1) {
		            	  availTableG.addRow("Service Type:",
                                  "Service information is unavailable, or service is not configured."); }

		              
		              // Zero or a negative count is treated as unknown: 0 shows the
		              // could-not-determine text, while 8 shows "8".
		              int tac = monitordata.gettotActiveCpus();
		              if (tac <= 0)
		              {availTableG.addRow("Available Cores:", 
		                       "Could not determine available cores.");}
		              else {
		            	  availTableG.addRow("Available Cores:",
		                       "" + tac); }
	                
		               // Stored in a field because the detail tables compare group ids with it,
		               // and ids above maxfssgroups - 1 are labelled PSET. If this line is never
		               // reached the field keeps 0. A positive value prints as its digits, e.g. 64
		               // gives "64".
		               maxfssgroups = monitordata.getmaxFssGroups();
		               if (maxfssgroups <= 0)
		               {availTableG.addRow("Maximum FSS Groups:", new String().concat("Could not determine FSS group limit.")); }
		               else {availTableG.addRow("Maximum FSS Groups:", new String().concat("").concat(new Integer(maxfssgroups).toString())); }
	                
	                
		               // Each capability flag adds a row only when it equals exactly 1. Any other
		               // value adds nothing, so an absent row means the capability was not
		               // reported as available.
		               if (monitordata.getpsetsAvail() == 1)
		               {availTableG.addRow("Processor Sets (PSET):", "Available" );}
	                    
		               // Total memory is printed as given, followed by a MB suffix.
		               availTableG.addRow("Available Memory:",
		                        monitordata.gettotMem() + " MB");
		                        
		               // A mrgs flag of 1 also sets mrgstate to 1, which makes
		               // createHidingMEMDetail build the mrg table instead of the group table. The
		               // shared flag sets shmmrgstate the same way.
		               memctrlstate = monitordata.getmemControlsAvail();
		               if (monitordata.getmrgsAvail() == 1)
		               {availTableG.addRow("In-Kernel Memory Controls:", "Available" ); mrgstate = 1; }
		               if (monitordata.getsharedMrgsAvail() == 1)
		               {availTableG.addRow("Shared Memory Controls:", "Available" ); shmmrgstate = 1;}

		               if (monitordata.getdiskBandwidthAvail() == 1)
		               {availTableG.addRow("Disk Bandwidth Controls:", "Available" ); }

			           // Copies the devices into a new Vector. They are joined only when disk
			           // bandwidth is available and the list is non-empty, e.g. vg01 and vg02 give
			           // "vg01, vg02", with no separator after the last entry.
			           Vector diskDevicesVector = new Vector(monitordata.getdiskDevicesAvailVector());
			           int numdiskDevices = diskDevicesVector.size();
			           String volumeGroups = "";
			           int k=0;
			           if (monitordata.getdiskBandwidthAvail() == 1 && numdiskDevices > 0)
			               {
			               for (;k < numdiskDevices;k++)
			               {
			        	   volumeGroups = volumeGroups.concat(diskDevicesVector.elementAt(k).toString());
			        	   if (k < numdiskDevices-1) { volumeGroups = volumeGroups.concat(", "); } 
			               }
		               availTableG.addRow("Volume Groups:", volumeGroups );
			           }

		               if (monitordata.getsaferAvail() == 1)
		               {availTableG.addRow("Security Compartments:", "Available" );}
		               if (monitordata.getperGrpCpuCappingAvail() == 1)
		               {availTableG.addRow("Per Group CPU Capping:", "Available" );}
		               if (monitordata.gethtAvail() == 1)
		               {availTableG.addRow("Per Group Hyper-Threading:", "Available" );}

		         } catch (Exception npeavail){
	              
		            // The same two hints as the diagnostic branch, based on the availability
		            // codes. Rows added before the failure stay above them in the table.
		            if (wbem_conn_avail == 0 && wbem_enum_avail == 0 && wbem_close_avail == 0)
		               {availTableG.addRow("Resource Information not Available:",
		                       "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig.");}
		            if (wbem_conn_avail == 0 && wbem_enum_avail != 0 && wbem_close_avail == 0)
		               {availTableG.addRow("Resource Information not Available:",
		                        "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -a  to verify");}

	              	              
	          availLayout.setCell(row++, 0, availTableG);
		      return availLayout;
	         } // end catch

	      // Reached when both phases complete with no exception in the second one.
	      availLayout.setCell(row++, 0, availTableG);
	      return availLayout;
	         }
	      
	         } // end getPRMResourceDetail	  
	  
	//  Text stuff
    private static final Text[] descriptionText = {
        new Text(Text.Type.HEAD, "View PRM Status"),
    };
	
	/**
	 * A heading made only of spaces, placed as a spacer above the detail sections.
	 */
	private static final Text[] footerText = {
        new Text(Text.Type.HEAD, "    "),
    };
	
	/**
	 * Headings for the three detail sections; each matching getHiding method places its heading
	 * above the section's table.
	 */
	private static final Text[] cpuText =
        {
        new Text(Text.Type.HEAD, "CPU Scheduler Detail"),
        };
	
	private static final Text[] memText =
        {
        new Text(Text.Type.HEAD, "Memory Manager Detail"),
        };
	
	private static final Text[] diskText =
        {
        new Text(Text.Type.HEAD, "Disk Manager Detail"),
        };
	
	/* ***************************************************************** */
	private Gadget getHidingCPUDetail() {
	      // Stacks the CPU heading above the hideable CPU section in one column; row and col track
	      // the next free cell.
	      LayoutG layout = new LayoutG(getContext(),
	              getName() + "_hideCPUDetailLayout", 1);
	      int row = 0;
	      int col = 0;
          layout.setCell(row++, col, Text.createStringG(
                  getContext(),
                  getName() + "_hideCPUDetailText",
                  MonitorContents.cpuText));
	      layout.setCell(row++, col, createHidingCPUDetail());
	      
	      return layout;
	  }
	 
	  /* ***************************************************************** */
	  /**
	   * Create the table at the bottom of the CPU Scheduler detail page (if enabled)
	   * @return A gadget showing a display of data about the CPU scheduler.
	   */
	  private Gadget createHidingCPUDetail() {
		  
	      // Builds the CPU section: a diagnostic table when statistics are missing, otherwise a
	      // table with one row per group behind a hide button.
	      LayoutG cpuLayout = new LayoutG(getContext(), getName() + "_cpuLayout", 1);
	      int row = 0;
	      int numcpucolumns = 7;

	      // The section table width is fixed at 580.
	      cpuLayout.addTableAttr("width", "580");

	      // The statistics query threw in the constructor. The codes are joined as text after a
	      // string, so codes 0, -1, 0 print as "0-10"; only "000" means all three calls succeeded.
	      if (avail_stats == 0 )
	      {
	         DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "availstats" + "_detailtableG");
	         statsTableG.setCaption("Statistics Information");   
	         statsTableG.addRow("Statistics Information not Available:",
	            		  	    "Wbem Communication Status: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats + " (" +
	            		  	    	"Only a \"0\" at each position indicates communication success" + ")");

	         if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful:",
	                            "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	         if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                            "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify");}

	         cpuLayout.setCell(row++, 0, statsTableG);
	         return cpuLayout;
	          
	      }

	      // Empty defaults that the try replaces with MonitorData's vectors. If any getter throws,
	      // the catch returns before these are used.
	      Vector groupNameVector = new Vector();
		  Vector groupIdsVector = new Vector();
		  Vector cpuEntsVector = new Vector();
		  Vector cpuUtilsVector = new Vector();
		  Vector cpuUpperBoundsVector = new Vector();
		  Vector groupNameConfigVector = new Vector();
		  Vector groupCpuCapsVector = new Vector();
		  Vector groupHtEnabledVector = new Vector();
		  
		  try {
		  // The six group vectors are read by the same row index i, so each must be at least as
		  // long as groupNameVector. The two configured-group vectors are read together by index
		  // j.
		  groupNameVector = monitordata.getgroupNameVector();
		  groupNameConfigVector = monitordata.getgroupNameConfigVector();
		  groupIdsVector = monitordata.getgroupIdsVector();
		  cpuEntsVector = monitordata.getcpuEntsVector();
		  cpuUtilsVector = monitordata.getcpuUtilsVector();
		  cpuUpperBoundsVector = monitordata.getcpuUpperBoundsVector();
		  groupCpuCapsVector = monitordata.getgroupCpuCapsVector();
		  groupHtEnabledVector = monitordata.getgroupHtEnabledVector();
	         } catch (Exception cpunpe ) {
	        	 // Diagnostic for a getter that threw. It shows the status codes, the two hint
	        	 // rows, then one row for each retrieved element result.
	        	 DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "cpunpestats" + "_detailtableG");
	        	 statsTableG.setCaption("Statistics Information");   
	            statsTableG.addRow("Statistics Information not Available:",
	            		  	    "Wbem Communication Status: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats + " (" +
	            		  	    	"Only a \"0\" at each position indicates communication success" + ")");
         	    statsTableG.addRow("Individual Wbem ResPar Statistics elements follow. ",
         	    			       "Only \"0\" indicates success retrieving the element.");
	            if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
	              {statsTableG.addRow("Wbem Communication Appears Successful:",
	                               "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	            if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
	              {statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                               "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify");}
          	    // The loop bound comes from get_wbem_prop_stats_index, so the array from
          	    // get_wbem_prop_stats must hold at least that many entries. Each entry is printed
          	    // as an element number and its result.
          	    int[] wbem_prop_stats = new int [monitordata.get_wbem_prop_stats_index()];
          	    wbem_prop_stats = monitordata.get_wbem_prop_stats();
        	    for (int i=0; i < monitordata.get_wbem_prop_stats_index(); i++)
        	    {
	            	statsTableG.addRow("Wbem Element: " + i, "Return Result: " + wbem_prop_stats[i]);
	            }	

	            cpuLayout.setCell(row++, 0, statsTableG);
	            return cpuLayout;
	         } // end catch

          // Seven columns matching the headers; checkboxes and selection changes are switched off
          // for this display table.
          ColumnTableG cpudetailTableG = new ColumnTableG(getContext(), getName() + "cpudetailtable", numcpucolumns);
          cpudetailTableG.setCheckboxes(false);
          cpudetailTableG.setModifySelection(false);
          String[] headers = {"PRM Group", "PRMID", "Group Type", "Entitlement", "Usage", "Per Group Cap", "LCPU State"};
          cpudetailTableG.setTableHeaders(headers);

          List<String> types = new ArrayList<String>();
          types.add("type1");
          
          // one row per PRM group, each row holding all its columns
          
	      String format1 = "########0.00";    
		  DecimalFormat fm1 = new DecimalFormat(format1);
		  boolean relative_to_entitlement = false;
      	  
          // One table row per group name; with no groups the table keeps only its headers. Beyond
          // 15 rows the table scrolls with a height of 300.
          int array_sz = groupNameVector.size();
          if (array_sz  > 0) {
        	 if (array_sz > 15) { cpudetailTableG.setScrolling(true, 300); }
             // Per-row, per-column gadget arrays. Each shown cell is its own small LayoutG so
             // width, alignment and padding can be set on it, and cpugadgetG holds those layouts
             // for addRow.
             Gadget[][]	cpugadgetG = new Gadget[array_sz][numcpucolumns];
			 StringG[][]   cpustringG = new StringG[array_sz][numcpucolumns];
   	         LinkG[][]     cpulinkG = new LinkG[array_sz][numcpucolumns];
   	         MeterG[][]    cpumeterG = new MeterG[array_sz][numcpucolumns];
             LayoutG[][]   cpulayoutG = new LayoutG[array_sz][numcpucolumns];

            for (int i = 0; i < array_sz; i++)
              {
	        	 cpulayoutG[i][0] = new LayoutG(getContext(), "cpulayoutG" + i + 0, 1);
	        	 // The group name links to the group property servlet, with the name and id
	        	 // appended as query parameters; the link text is the name itself.
	        	 cpulinkG[i][0] = new LinkG(getContext(), "cpulinkG" + i + 0, 
	        			   new String().concat("/respar_serv/servlet/GroupPropertyServlet?groupname=").concat(groupNameVector.elementAt(i).toString()).concat("&groupid=" + groupIdsVector.elementAt(i).toString()),
 	                       groupNameVector.elementAt(i).toString());
	        	 cpugadgetG[i][0] = cpulayoutG[i][0];
	             cpulayoutG[i][0].setCell(0, 0, cpulinkG[i][0]);
	             // figure out how deep to show this in the tree listing
	             String cpugroupname = groupNameVector.elementAt(i).toString();
	             // Indent depth is the count of '/' characters in the name, at 20px each: "a/b/c"
	             // has two, which gives 40px of left padding.
	             int depth = 0;
	             for (int j = 0; j < cpugroupname.length(); j++)
	             {
	                 if (cpugroupname.charAt(j) == '/')
	                 { depth++; }
	             }
	             cpulayoutG[i][0].addCellAttr(0, 0, "style", "padding: 0px 0px 0px " + (20 * depth) + "px");  //20 pixels per indent level
	             cpulayoutG[i][0].addCellAttr(0, 0, "width", "125px");
	             
	        	 cpulayoutG[i][1] = new LayoutG(getContext(), "cpulayoutG" + i + 1, 1);
	             // An id of "-1" shows as an empty PRMID cell.
	             if (groupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
	             { cpustringG[i][1] = new StringG(getContext(), "cpustringG" + i + 1, ""); }
	             else {
	                 cpustringG[i][1] = new StringG(getContext(), "cpustringG" + i + 1, groupIdsVector.elementAt(i).toString()); }
	        	 cpugadgetG[i][1] = cpulayoutG[i][1];
	             cpulayoutG[i][1].setCell(0, 0, cpustringG[i][1]);
	             cpulayoutG[i][1].addCellAttr(0, 0, "align", "right");
	             cpulayoutG[i][1].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
	             cpulayoutG[i][1].addCellAttr(0, 0, "width", "50px");
	             
	        	 cpulayoutG[i][2] = new LayoutG(getContext(), "cpulayoutG" + i + 2, 1);
	             // The order of tests matters because the PSET test runs first. With maxfssgroups
	             // 64, id 64 is PSET, id -1 fails that test (-1 > 63 is false) and becomes HIER,
	             // and id 5 is FSS. Each id must parse as an integer.
	             if (Integer.parseInt(groupIdsVector.elementAt(i).toString()) > maxfssgroups - 1)
	             { cpustringG[i][2] = new StringG(getContext(), "cpustringG" + i + 2, "PSET"); }
	             else if (groupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
	             { cpustringG[i][2] = new StringG(getContext(), "cpustringG" + i + 2, "HIER"); }
	             else {
	                 cpustringG[i][2] = new StringG(getContext(), "cpustringG" + i + 2, "FSS"); }
	        	 cpugadgetG[i][2] = cpulayoutG[i][2];
	             cpulayoutG[i][2].setCell(0, 0, cpustringG[i][2]);
	             cpulayoutG[i][2].addCellAttr(0, 0, "align", "right");
	             cpulayoutG[i][2].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
	             cpulayoutG[i][2].addCellAttr(0, 0, "width", "50px");
	             

	        	 cpulayoutG[i][3] = new LayoutG(getContext(), "cpulayoutG" + i + 3, 2);
	             float ent_val = Float.valueOf(cpuEntsVector.elementAt(i).toString());
	             // Group id 0 with an entitlement of 0 or below shows two empty cells. Any other
	             // group shows a meter plus the formatted percentage, e.g. 12.5 shows "12.50%".
	             if (Integer.parseInt(groupIdsVector.elementAt(i).toString()) == 0	
	                		&& ent_val <= 0 )
	              {
	            	 cpugadgetG[i][3] = cpulayoutG[i][3];
	                 // The same empty string gadget is set into both cells of this layout.
	                 cpustringG[i][3] = new StringG(getContext(), "cpustringG" + i + 3, "");
	                 cpulayoutG[i][3].setCell(0, 0, cpustringG[i][3]);
	                 cpulayoutG[i][3].setCell(0, 1, cpustringG[i][3]);

	              }
	              else {
	                 cpumeterG[i][3] = new MeterG(getContext(), "cpumeterG" + i + 3);
		             cpumeterG[i][3].setShowValue(false);
		             cpumeterG[i][3].setValue(ent_val);
		        	 cpugadgetG[i][3] = cpulayoutG[i][3];
		             cpulayoutG[i][3].setCell(0, 0, cpumeterG[i][3]);
		             cpulayoutG[i][3].addCellAttr(0, 0, "align", "left");
		             cpulayoutG[i][3].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
		             cpustringG[i][3] = new StringG(getContext(), "cpustringG" + i + 3, new String().concat(fm1.format(ent_val)).concat("%"));
		             cpulayoutG[i][3].setCell(0, 1, cpustringG[i][3]);
		             cpulayoutG[i][3].addCellAttr(0, 1, "align", "right");
		             cpulayoutG[i][3].addCellAttr(0, 0, "width", "50px");
		             cpulayoutG[i][3].addCellAttr(0, 1, "width", "50px");
	              }
	              
	        	 cpulayoutG[i][4] = new LayoutG(getContext(), "cpulayoutG" + i + 4, 2);
	        	 // Usage always gets a meter, with its own value hidden and the formatted
	        	 // percentage shown beside it, even at 0 ("0.00%").
	        	 cpumeterG[i][4] = new MeterG(getContext(), "cpumeterG" + i + 4, true);
	        	 cpumeterG[i][4].setShowValue(false);
	             cpumeterG[i][4].setValue(Float.valueOf(cpuUtilsVector.elementAt(i).toString()));
	        	 cpugadgetG[i][4] = cpulayoutG[i][4];
	             cpulayoutG[i][4].setCell(0, 0, cpumeterG[i][4]);
                 cpulayoutG[i][4].addTableAttr("border", "0");
                 cpulayoutG[i][4].addCellAttr(0, 0, "align", "left");
                 cpulayoutG[i][4].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
		         cpustringG[i][4] = new StringG(getContext(),"cpustringG" + i + 4,
                        new String().concat(fm1.format(Float.valueOf(cpuUtilsVector.elementAt(i).toString()).floatValue())).concat("%"));
	             cpulayoutG[i][4].setCell(0, 1, cpustringG[i][4]);
	             cpulayoutG[i][4].addCellAttr(0, 1, "align", "right");
	             cpulayoutG[i][4].addCellAttr(0, 0, "width", "50px");
	             cpulayoutG[i][4].addCellAttr(0, 1, "width", "50px");
                 
	        	 cpulayoutG[i][5] = new LayoutG(getContext(), "cpulayoutG" + i + 5, 1);
	             // An upper bound of -1 leaves the cap cell empty. Any other value is printed as
	             // given with a percent sign, e.g. 50 gives "50%".
	             if (Integer.parseInt(cpuUpperBoundsVector.elementAt(i).toString()) == -1)
	             { cpustringG[i][5] = new StringG(getContext(), "cpustringG" + i + 5, ""); }
	             else {
	                 cpustringG[i][5] = new StringG(getContext(),"cpustringG" + i + 5, new String().concat(cpuUpperBoundsVector.elementAt(i).toString()).concat("%")); }

	        	 cpugadgetG[i][5] = cpulayoutG[i][5];
                 cpulayoutG[i][5].setCell(0, 0, cpustringG[i][5]);
                 cpulayoutG[i][5].addTableAttr("border", "0");
                 cpulayoutG[i][5].addCellAttr(0, 0, "align", "left");
                 cpulayoutG[i][5].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
                 cpulayoutG[i][5].addCellAttr(0, 0, "width", "40px");
                 
	        	 // The row's name is looked up among the configured group names. The configured
	        	 // entry at that index with "true" in the HT vector shows Enabled, and a "false"
	        	 // entry shows an empty cell. When configured names repeat, the last match
	        	 // decides.
	        	 cpulayoutG[i][6] = new LayoutG(getContext(), "cpulayoutG" + i + 6, 1);
	        	 // look up this group among the configured groups
	             for (int j = 0; j < groupNameConfigVector.size(); j++)
	             { 
	            	 if (groupNameConfigVector.elementAt(j).toString().compareTo(cpugroupname) == 0 ) 
	                 { 
	                	 if (groupHtEnabledVector.elementAt(j).toString().compareTo("true") == 0) 
	                    {cpustringG[i][6] = new StringG(getContext(), "cpustringG" + i + 6, "Enabled"); }
	                	 else {cpustringG[i][6] = new StringG(getContext(), "cpustringG" + i + 6, "");}
	                    }
	              }
	        	 cpugadgetG[i][6] = cpulayoutG[i][6];
	             cpulayoutG[i][6].setCell(0, 0, cpustringG[i][6]);
                 cpulayoutG[i][6].addTableAttr("border", "0");
                 cpulayoutG[i][6].addCellAttr(0, 0, "align", "left");
                 cpulayoutG[i][6].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
                 cpulayoutG[i][6].addCellAttr(0, 0, "width", "60px");

	        	 // Each row gets the id "row" plus its index, with the types list passed along.
	        	 cpudetailTableG.addRow(new Gadget[] {cpugadgetG[i][0], cpugadgetG[i][1], cpugadgetG[i][2], cpugadgetG[i][3],
	             		cpugadgetG[i][4], cpugadgetG[i][5], cpugadgetG[i][6]}, "row" + i, null, types);
	          }
	      }
          
          // The hide button toggles the table wrapped by the hideable. Both go into the section
          // layout, button first.
          HideableG cpuhideable =  new HideableG(getContext(), getName() + "_cpuhideable", cpudetailTableG );
	      HideButtonG cpuhidebutton = new HideButtonG(getContext(), getName() + "_cpuhidebutton", cpuhideable);
	      cpuLayout.setCell(row++, 0, cpuhidebutton);
	      cpuLayout.setCell(row++, 0, cpuhideable);
	      return cpuLayout;
	  }
	  
	  /* ***************************************************************** */
	  private Gadget getHidingMEMDetail() {
	      // Stacks the memory heading above the memory section, as getHidingCPUDetail does for the
	      // CPU section.
	      LayoutG layout2 = new LayoutG(getContext(),
	              getName() + "_hideMEMDetailLayout", 1);
	      int row = 0;
	      int col = 0;
          layout2.setCell(row++, col, Text.createStringG(
                  getContext(),
                  getName() + "_hideMEMDetailText",
                  MonitorContents.memText));
	      layout2.setCell(row++, col, createHidingMEMDetail());
	      
	      return layout2;
	  }
	  
	  /* ***************************************************************** */
	  /**
	   * Create the table at the bottom of the MEMORY MANAGER detail page (if enabled)
	   * @return A gadget showing a display of data about the MEMORY MANAGER..
	   */
	  private Gadget createHidingMEMDetail() {
		      
		  
	      // Builds the memory section. It chooses between the mrg table (7 columns) and the group
	      // table (6 columns) according to mrgstate.
	      LayoutG memLayout = new LayoutG(getContext(), getName() + "_memLayout", 1);
	      int row = 0;
	      int nummemcolumns = 6;
	      int nummrgcolumns = 7;

	      memLayout.addTableAttr("width", "595");

	      // Same diagnostic as the CPU section, with the three statistics codes joined as text and
	      // the two hint rows.
	      if (avail_stats == 0 )
	      {
	         DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "memstats" + "_detailtableG");
	         statsTableG.setCaption("Statistics Information");   
	         statsTableG.addRow("Statistics Information not Available:",
	            		  	    "Wbem Communication Status: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats + " (" +
	            		  	    	"Only a \"0\" at each position indicates communication success" + ")");

	         if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful:",
	                            "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	         if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                            "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify");}

	         memLayout.setCell(row++, 0, statsTableG);
	         return memLayout;
	      }

        	Vector mrgEntsVector = new Vector();
		  	Vector mrgLockableUsedVector = new Vector();
		  	Vector mrgTotalUsedVector = new Vector();
		  	Vector mrgPagesIOVector = new Vector();
		  	Vector groupIdsVector = new Vector();
		  	Vector groupNameVector = new Vector();
		  	Vector memGroupIdsVector = new Vector();
		  	Vector memGroupNamesVector = new Vector();
		  	Vector mrgGroupIdsVector = new Vector();
		  	Vector mrgGroupNameVector = new Vector();
		  	Vector memEntsVector = new Vector();
		  	Vector memUtilsVector = new Vector();
		  	Vector memUpperBoundsVector = new Vector();
		  	
		  	// Any getter that throws sends control to the diagnostic below, so no table is built
		  	// from partly fetched vectors.
		  	try {		
		  		groupIdsVector = monitordata.getgroupIdsVector();
		  		groupNameVector = monitordata.getgroupNameVector();
		  		memGroupIdsVector = monitordata.getmemGroupIdsVector();
		  		memGroupNamesVector = monitordata.getmemGroupNamesVector();
		  		mrgGroupIdsVector = monitordata.getmrgGroupIdsVector();
		  		mrgGroupNameVector = monitordata.getmrgGroupNamesVector();
			    mrgEntsVector = monitordata.getmrgEntsVector();
			    mrgLockableUsedVector = monitordata.getmrgLockableUsedVector();
			    mrgTotalUsedVector = monitordata.getmrgTotalUsedVector();
			    mrgPagesIOVector = monitordata.getmrgPagesIOVector();
			    memEntsVector = monitordata.getmemEntsVector();
			    memUtilsVector = monitordata.getmemUtilsVector();
			    memUpperBoundsVector = monitordata.getmemUpperBoundsVector();
		  	  
         	} catch (Exception memnpe ) {
        		    DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "memnpestats" + "_detailtableG");
        		    statsTableG.setCaption("Statistics Information");   
        		    statsTableG.addRow("Statistics Information not Available:",
        	        		  	    	"Wbem Communication Status: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats + " (" +
        	        		  	    	"Only a \"0\" at each position indicates communication success" + ")");
        		    if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
                		{statsTableG.addRow("Wbem Communication Appears Successful:",
                        	        		 "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
        		    if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
        		    	{statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
    		                            	"Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s  to verify");}
        		    statsTableG.addRow("Individual Wbem ResPar Statistics elements follow. ",
        		    				   "Only \"0\" indicates success retrieving the element.");
        		    // As in the CPU section, get_wbem_prop_stats must return at least
        		    // get_wbem_prop_stats_index entries for this loop.
        		    int[] wbem_prop_stats = new int [monitordata.get_wbem_prop_stats_index()];
        		    wbem_prop_stats = monitordata.get_wbem_prop_stats();
        		    for (int i=0; i < monitordata.get_wbem_prop_stats_index(); i++)
        		    {
        		    	statsTableG.addRow("Wbem Element: " + i, "Return Result: " + wbem_prop_stats[i]);
        		    }	   
        		    memLayout.setCell(row++, 0, statsTableG);
        		    return memLayout;
        	}
	    		
			    String format1 = "########0.00";    
				DecimalFormat fm1 = new DecimalFormat(format1);
				
			    HideableG memhideable = null;
			    HideButtonG memhidebutton = null;
			    
			    // Determine if we have a MRG model, if so, use it, else
				// show the memory manager GROUP model.
				if (mrgstate == 1 ) {
					// mrgstate is 1 only if getPRMResourceDetail saw the mrgs flag at 1, so that
					// method must have run first for this table to be chosen.
					ColumnTableG mrgdetailTableG = new ColumnTableG(getContext(), "mrgdetailtable", nummrgcolumns);
					mrgdetailTableG.setCheckboxes(false);
					mrgdetailTableG.setRadioButtons(false);
					mrgdetailTableG.setModifySelection(false);
			        String[] headers = {"PRM Group", "PRMID", "Group Type", "Entitlement (MB)", "Lockable Used (MB)", "Total Used (MB)", "Pages VM IO"};
			        mrgdetailTableG.setTableHeaders(headers);
			        
			        List<String> types = new ArrayList<String>();
			        types.add("type2");
				    
				    // Rows follow mrgGroupNameVector; the id, entitlement, lockable, total and
				    // page vectors are read at the same index. Beyond 15 rows the table scrolls
				    // with a height of 250.
				    int array_sz = mrgGroupNameVector.size();
				    		
			          if (array_sz  > 0) {
				         if (array_sz > 15) { mrgdetailTableG.setScrolling(true, 250); }
				         Gadget[][] mrggadgetG = new Gadget[array_sz][nummrgcolumns];
						 StringG[][]   mrgstringG = new StringG[array_sz][nummrgcolumns];
						 LinkG[][]     mrglinkG = new LinkG[array_sz][nummrgcolumns];
			   	         MeterG[][]    mrgmeterG = new MeterG[array_sz][nummrgcolumns];
			   	         LayoutG[][]   mrglayoutG = new LayoutG[array_sz][nummrgcolumns];

			              for (int i = 0; i < array_sz; i++)
			              {
			            	  mrglayoutG[i][0] = new LayoutG(getContext(), "mrglayoutG" + i + 0, 1);
			            	  String gname = mrgGroupNameVector.elementAt(i).toString();
			            	  String gname_trunc = null;
			            	  int trunced = 0;
			            	  // shared groups link to the group name without the "(SHARED)" suffix
			            	  if (gname.indexOf("(SHARED)") != -1)
			            	  { 
			            		  // The link target drops "(SHARED)" together with the one
			            		  // character before it, so "grp (SHARED)" links as "grp". The
			            		  // link text keeps the full name.
			            		  gname_trunc = gname.substring(0,gname.indexOf("(SHARED)") - 1);
			            		  trunced = 1;
			            	  }
			            	  
	                   	      if (trunced == 1) {
	                   	    	  mrglinkG[i][0] = new LinkG(getContext(), "mrmlinkG" + i + 0, 
	                   	    	  new String().concat("/respar_serv/servlet/GroupPropertyServlet?groupname=").concat(gname_trunc).concat("&groupid=" + mrgGroupIdsVector.elementAt(i).toString()), 
			            		 mrgGroupNameVector.elementAt(i).toString());
	                   	    	 } else {
	                   	    	 mrglinkG[i][0] = new LinkG(getContext(), "mrglinkG" + i + 0, 
	                   	    	 new String().concat("/respar_serv/servlet/GroupPropertyServlet?groupname=").concat(mrgGroupNameVector.elementAt(i).toString()).concat("&groupid=" + mrgGroupIdsVector.elementAt(i).toString()), 
	                   	    			 mrgGroupNameVector.elementAt(i).toString());
	                   	    	 }
				        	  mrggadgetG[i][0] = mrglayoutG[i][0];
				        	  mrglayoutG[i][0].setCell(0, 0, mrglinkG[i][0]);

				        	  // figure out how deep to show this in the tree listing
				        	  String groupname = mrgGroupNameVector.elementAt(i).toString();
				              // The same indentation rule as the CPU table: 20px of left padding
				              // for each '/' in the name.
				              int depth = 0;
				              for (int j = 0; j < groupname.length(); j++)
				              {
				            	  if (groupname.charAt(j) == '/')
				            	  { depth++; }
				              }
				              	mrglayoutG[i][0].addCellAttr(0, 0, "style", "padding: 0px 0px 0px " + (20 * depth) + "px");  //20 pixels per indent level
				              	mrglayoutG[i][0].addCellAttr(0, 0, "width", "100px");
				        	  
				        	  mrglayoutG[i][1] = new LayoutG(getContext(), "mrglayoutG" + i + 1, 1);
				              if (mrgGroupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
				              { mrgstringG[i][1] = new StringG(getContext(), "mrgstringG" + i + 1, ""); }
				              else {
				            	  mrgstringG[i][1] = new StringG(getContext(), "mrgstringG" + i + 1, mrgGroupIdsVector.elementAt(i).toString()); }
				        	  mrggadgetG[i][1] = mrglayoutG[i][1];
				              mrglayoutG[i][1].setCell(0, 0, mrgstringG[i][1]);
				              mrglayoutG[i][1].addCellAttr(0, 0, "align", "right");
				              mrglayoutG[i][1].addCellAttr(0, 0, "width", "50px");
				        	  
				        	  mrglayoutG[i][2] = new LayoutG(getContext(), "mrglayoutG" + i + 2, 1);
				              // Same labelling order as the CPU table: PSET above maxfssgroups -
				              // 1, then HIER for "-1", otherwise FSS.
				              if (Integer.parseInt(mrgGroupIdsVector.elementAt(i).toString()) > maxfssgroups - 1)
				              { mrgstringG[i][2] = new StringG(getContext(), "mrgstringG" + i + 2, "PSET"); }
				              else if (mrgGroupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
				              { mrgstringG[i][2] = new StringG(getContext(), "mrgstringG" + i + 2, "HIER"); }
				              else {
				            	  mrgstringG[i][2] = new StringG(getContext(), "mrgstringG" + i + 2, "FSS"); }
				        	  mrggadgetG[i][2] = mrglayoutG[i][2];
				              mrglayoutG[i][2].setCell(0, 0, mrgstringG[i][2]);
				              mrglayoutG[i][2].addCellAttr(0, 0, "align", "right");
				              mrglayoutG[i][2].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				              mrglayoutG[i][2].addCellAttr(0, 0, "width", "50px");
				              
				        	  mrglayoutG[i][3] = new LayoutG(getContext(), "mrglayoutG" + i + 3, 1);
				              // Group id 0 shows an empty entitlement cell whatever its value.
				              // Other groups show megabytes with two decimals and no percent sign,
				              // e.g. 512 gives "512.00".
				              if (Integer.parseInt(mrgGroupIdsVector.elementAt(i).toString()) == 0)
				              {
				            	  mrggadgetG[i][3] = mrglayoutG[i][3];
				            	  mrgstringG[i][3] = new StringG(getContext(), "mrgstringG" + i + 3, "");
				            	  mrglayoutG[i][3].setCell(0, 0, mrgstringG[i][3]);
				              } else {
				            		mrggadgetG[i][3] = mrglayoutG[i][3];
				              		  mrgstringG[i][3] = new StringG(getContext(), "mrgstringG" + i + 3,
				              		  fm1.format(Float.valueOf(mrgEntsVector.elementAt(i).toString()).floatValue())); 
				              		  mrglayoutG[i][3].setCell(0, 0, mrgstringG[i][3]);
				              		  mrglayoutG[i][3].addCellAttr(0, 0, "align", "right");
					          mrglayoutG[i][3].addCellAttr(0, 0, "width", "100px");  
				              }
				                            	  
				        	  mrglayoutG[i][4] = new LayoutG(getContext(), "mrglayoutG" + i + 4, 1);
				        	  // Lockable and total usage are always shown, formatted in the same
				        	  // way as the entitlement.
				        	  mrgstringG[i][4] = new StringG(getContext(), "mrgstringG" + i + 4,
				        	  fm1.format(Float.valueOf(mrgLockableUsedVector.elementAt(i).toString()).floatValue()));
				        	  mrggadgetG[i][4] = mrglayoutG[i][4];
				              mrglayoutG[i][4].setCell(0, 0, mrgstringG[i][4]);
				              mrglayoutG[i][4].addCellAttr(0, 0, "align", "right");
			              	  mrglayoutG[i][4].addCellAttr(0, 0, "width", "75px");  

				        	 mrglayoutG[i][5] = new LayoutG(getContext(), "mrglayoutG" + i + 5, 1);
				             mrgstringG[i][5] = new StringG(getContext(), "mrgstringG" + i + 5, 
				            		 fm1.format(Float.valueOf(mrgTotalUsedVector.elementAt(i).toString()).floatValue()));
				        	 mrggadgetG[i][5] = mrglayoutG[i][5];
				             mrglayoutG[i][5].setCell(0, 0, mrgstringG[i][5]);
				             mrglayoutG[i][5].addCellAttr(0, 0, "align", "right");
				             mrglayoutG[i][5].addCellAttr(0, 0, "width", "75px");  
				                  
				        	 mrglayoutG[i][6] = new LayoutG(getContext(), "mrglayoutG" + i + 6, 1);
				             // The page count is printed exactly as stored, without number
				             // formatting.
				             mrgstringG[i][6] = new StringG(getContext(), "mrgstringG" + i + 6, mrgPagesIOVector.elementAt(i).toString());
				             mrggadgetG[i][6] = mrglayoutG[i][6];
				             mrglayoutG[i][6].setCell(0, 0, mrgstringG[i][6]);
				             mrglayoutG[i][6].addCellAttr(0, 0, "align", "right");
				             mrglayoutG[i][6].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				             mrglayoutG[i][6].addCellAttr(0, 0, "width", "30px");  
			                  
				             // Put it all together
				        	 mrgdetailTableG.addRow(new Gadget[] {mrggadgetG[i][0], mrggadgetG[i][1], mrggadgetG[i][2], mrggadgetG[i][3],
				             		           mrggadgetG[i][4], mrggadgetG[i][5], mrggadgetG[i][6]}, new String("row" + i), null, types);
			              }
			          }
			          // The hideable and its button are built even when no rows were added, so the
			          // section always has its toggle.
			          memhideable =  new HideableG(getContext(), getName() + "_mrghideable", mrgdetailTableG );
			          memhidebutton = new HideButtonG(getContext(), getName() + "_mrghidebutton", memhideable);
				} else {
					
					// Rows follow memGroupNamesVector, with the id, entitlement, usage and
					// upper-bound vectors read at the same index. Beyond 10 rows the table scrolls
					// with a height of 200.
					int array_sz = memGroupNamesVector.size(); 
					ColumnTableG memdetailTableG = new ColumnTableG(getContext(), "memdetailtable", nummemcolumns);
			        memdetailTableG.setCheckboxes(false);
			        memdetailTableG.setModifySelection(false);
			        String[] memheaders = {"PRM Group", "PRMID", "Group Type", "Entitlement", "Usage", "Cap"};
			        memdetailTableG.setTableHeaders(memheaders);
				    
				    List<String> memtypes = new ArrayList<String>();
				    memtypes.add("type1");

				    if (array_sz > 0) {
					         if (array_sz > 10) { memdetailTableG.setScrolling(true, 200); }
					         Gadget[][] memgadgetG = new Gadget[array_sz][nummemcolumns];
							 StringG[][]   memstringG = new StringG[array_sz][nummemcolumns];
				   	         LinkG[][]     memlinkG = new LinkG[array_sz][nummemcolumns];
				   	         MeterG[][]    memmeterG = new MeterG[array_sz][nummemcolumns];
				   	         LayoutG[][]   memlayoutG = new LayoutG[array_sz][nummemcolumns];

				              for (int i = 0; i < array_sz; i++)
				              {
				            	  memlayoutG[i][0] = new LayoutG(getContext(), "memlayoutG" + i + 0, 1);
				            	  String gname = memGroupNamesVector.elementAt(i).toString();
				            	  String gname_trunc = null;
				            	  int trunced = 0;
				            	  
				            	  if (gname.indexOf("(SHARED)") != -1)
				            	  { 
				            		  // Same truncation as the mrg table: "grp (SHARED)" links as
				            		  // "grp" while the displayed name stays whole.
				            		  gname_trunc = gname.substring(0,gname.indexOf("(SHARED)") - 1);
				            		  trunced = 1;
				            	  }
				            	  
		                   	      if (trunced == 1) {
				            	  memlinkG[i][0] = new LinkG(getContext(), "memlinkG" + i + 0,
				            			     new String().concat("/respar_serv/servlet/GroupPropertyServlet?groupname=").concat(gname_trunc).concat("&groupid=" + memGroupIdsVector.elementAt(i).toString()),
				            			     memGroupNamesVector.elementAt(i).toString());
		                   	      } else {
				            	  memlinkG[i][0] = new LinkG(getContext(), "memlinkG" + i + 0,
			            			     new String().concat("/respar_serv/servlet/GroupPropertyServlet?groupname=").concat(memGroupNamesVector.elementAt(i).toString()).concat("&groupid=" + memGroupIdsVector.elementAt(i).toString()),
			            			     memGroupNamesVector.elementAt(i).toString());		            	  
		                   	      }
				        	  	  memgadgetG[i][0] = memlayoutG[i][0];
				        	  	  memlayoutG[i][0].setCell(0, 0, memlinkG[i][0]);

				        	  	  // figure out how deep to show this in the tree listing
				        	  	  String groupname = memGroupNamesVector.elementAt(i).toString();
				        	  	  int depth = 0;
				        	  	  for (int j = 0; j < groupname.length(); j++)
				        	  	  {
				        	  		  if (groupname.charAt(j) == '/')
				        	  		  { depth++; }
				        	  	  }
				        	  	  memlayoutG[i][0].addCellAttr(0, 0, "style", "padding: 0px 0px 0px " + (20 * depth) + "px");  //20 pixels per indent level
				              		memlayoutG[i][0].addCellAttr(0, 0, "width", "125px");
				        	  
				        	  memlayoutG[i][1] = new LayoutG(getContext(), "memlayoutG" + i + 1, 1);
				              if (memGroupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
				              { memstringG[i][1] = new StringG(getContext(), "memstringG" + i + 1, ""); }
				              else {
				            	  memstringG[i][1] = new StringG(getContext(), "memstringG" + i + 1, memGroupIdsVector.elementAt(i).toString()); 
				              }
				        	  memgadgetG[i][1] = memlayoutG[i][1];
				              memlayoutG[i][1].setCell(0, 0, memstringG[i][1]);
				              memlayoutG[i][1].addCellAttr(0, 0, "align", "right");
				              memlayoutG[i][1].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				              memlayoutG[i][1].addCellAttr(0, 0, "width", "50px"); 
				              
				        	  memlayoutG[i][2] = new LayoutG(getContext(), "memlayoutG" + i + 2, 1);        	  
				              if (Integer.parseInt(memGroupIdsVector.elementAt(i).toString()) > maxfssgroups - 1)
				              { memstringG[i][2] = new StringG(getContext(), "memstringG" + i + 2, "PSET"); }
				              else if (memGroupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1"))
				              { memstringG[i][2] = new StringG(getContext(), "memstringG" + i + 2, "HIER"); }
				              else {
				            	  memstringG[i][2] = new StringG(getContext(), "memstringG" + i + 2, "FSS"); }
				        	  memgadgetG[i][2] = memlayoutG[i][2];
				              memlayoutG[i][2].setCell(0, 0, memstringG[i][2]);
				              memlayoutG[i][2].addCellAttr(0, 0, "align", "right");
				              memlayoutG[i][2].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				              memlayoutG[i][2].addCellAttr(0, 0, "width", "50px"); 
				              
				              memlayoutG[i][3] = new LayoutG(getContext(), "memlayoutG" + i + 3, 2);
				              // Group id 0 gets two empty cells. Other groups get a meter plus a
				              // percentage built from memEntsVector, e.g. 25 gives "25.00%".
				              if (Integer.valueOf(memGroupIdsVector.elementAt(i).toString()).intValue() == 0)
				              {
				            	  memgadgetG[i][3] = memlayoutG[i][3];
				            	  memstringG[i][3] = new StringG(getContext(), "memstringG" + i + 3, "");
				            	  memlayoutG[i][3].setCell(0, 0, memstringG[i][3]);
				            	  memlayoutG[i][3].setCell(0, 1, memstringG[i][3]);
				              } else {
				            		 memmeterG[i][3] = new MeterG(getContext(), "memmeterG" + i + 3);
				            		 memmeterG[i][3].setShowValue(false);
				                     memmeterG[i][3].setValue(Float.valueOf(memEntsVector.elementAt(i).toString()));
				            		 memgadgetG[i][3] = memlayoutG[i][3];
				            		 memlayoutG[i][3].setCell(0, 0, memmeterG[i][3]);
				                     memlayoutG[i][3].addCellAttr(0, 0, "align", "left");
				                     memlayoutG[i][3].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				                     memstringG[i][3] = new StringG(getContext(), "memstringG" + i + 3, new String().concat(fm1.format(Float.valueOf(memEntsVector.elementAt(i).toString()).floatValue())).concat("%"));
				                     memlayoutG[i][3].setCell(0, 1, memstringG[i][3]);
				                     memlayoutG[i][3].addCellAttr(0, 1, "align", "right");
				                     memlayoutG[i][3].addCellAttr(0, 0, "width", "50px");
				                     memlayoutG[i][3].addCellAttr(0, 1, "width", "50px");
				              }

				              memlayoutG[i][4] = new LayoutG(getContext(), "memlayoutG" + i + 4, 2); 
				              memmeterG[i][4] = new MeterG(getContext(), "memmeterG" + i + 4, true); 
				              memmeterG[i][4].setShowValue(false);
				              memmeterG[i][4].setValue(Float.valueOf(memUtilsVector.elementAt(i).toString()));
			        	  	  memgadgetG[i][4] = memlayoutG[i][4];
				              memlayoutG[i][4].setCell(0, 0, memmeterG[i][4]);
				              memlayoutG[i][4].addCellAttr(0, 0, "align", "left");
				              memlayoutG[i][4].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				              
				              memstringG[i][4] = new StringG(getContext(), "memstringG" + i + 4, new String().concat(fm1.format(Float.valueOf(memUtilsVector.elementAt(i).toString()).floatValue())).concat("%"));
				              memlayoutG[i][4].setCell(0, 1, memstringG[i][4]);
				              memlayoutG[i][4].addCellAttr(0, 1, "align", "right");
				              memlayoutG[i][4].addCellAttr(0, 0, "width", "50px");
				              memlayoutG[i][4].addCellAttr(0, 1, "width", "50px");
				        	  
				              memlayoutG[i][5] = new LayoutG(getContext(), "memlayoutG" + i + 5, 1); 
				              // Only a positive upper bound is shown, as stored and without a
				              // percent sign; 0 or below leaves the cap cell empty.
				              if (Integer.valueOf(memUpperBoundsVector.elementAt(i).toString()).intValue() > 0)
				              { memstringG[i][5] = new StringG(getContext(), "memstringG" + i + 5, memUpperBoundsVector.elementAt(i).toString()); }
				              else {
				                  memstringG[i][5] = new StringG(getContext(), "memstringG" + i + 5, ""); }

				        	  memgadgetG[i][5] = memlayoutG[i][5];
				              memlayoutG[i][5].setCell(0, 0, memstringG[i][5]);
				              memlayoutG[i][5].addCellAttr(0, 0, "align", "left");
				              memlayoutG[i][5].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
				              memlayoutG[i][5].addCellAttr(0, 0, "width", "30px");
				                  
				             // Put it all together
				        	  memdetailTableG.addRow(new Gadget[] {memgadgetG[i][0], memgadgetG[i][1], memgadgetG[i][2], memgadgetG[i][3], 
				        			  			   memgadgetG[i][4], memgadgetG[i][5]}, new String("row" + i), null, memtypes);
				              }
				          }
				          memhideable =  new HideableG(getContext(), getName() + "_memhideable", memdetailTableG );
				          memhidebutton = new HideButtonG(getContext(), getName() + "_memhidebutton", memhideable);

				}

		          // Both branches above assign memhideable and memhidebutton, so these two cells
		          // always receive gadgets.
		          memLayout.setCell(row++, 0, memhidebutton);
		          memLayout.setCell(row++, 0, memhideable);

	      return memLayout;

	  }

	      
	  /* ***************************************************************** */
	  private Gadget getHidingDISKDetail() {
	      // Places the disk heading above the tabbed disk section.
	      LayoutG layout = new LayoutG(getContext(),
	              getName() + "_hideDISKDetailLayout", 2);
	      int row = 0;
	      int col = 0;
          layout.setCell(row++, col, Text.createStringG(
                  getContext(),
                  getName() + "_hideDISKDetailText",
                  MonitorContents.diskText));
	      layout.setCell(row++, col, createHidingDISKDetail());
	      
	      return layout;
	  }

	  /**
	   * Index of the first volume group tab added, plus a 0/1 flag that stops it being
	   * overwritten. Both live on this instance, so only the first call of createHidingDISKDetail
	   * records the index.
	   */
	  public int first_vol_group = 0;
	  public int first_vol_group_found = 0;
	  
	  /* ***************************************************************** */
	  private Gadget createHidingDISKDetail() {
		  
		  // Volume groups are shown one per tab; each tab's pane is filled
		  // by DISKTabPopulater when the tab is selected.
	      
	      LayoutG diskLayout = new LayoutG(getContext(), getName() + "_diskLayout", 1);
	      // i is shared by the tab loop further down.
	      int row = 0;
	      int i = 0;
	      
	      diskLayout.addTableAttr("cellspacing", "0");
	      diskLayout.addTableAttr("cellpadding", "0");
	      diskLayout.addTableAttr("border", "0");

	      // Diagnostic whose "Error:" line joins the three codes as text; codes 0, 0, 0 print
	      // "Error: 000" and are followed by the configuration hint.
	      if (avail_stats == 0 )
	      {
	         DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "diskstats" + "_detailtableG");
	         statsTableG.setCaption("Statistics Information");   
	         statsTableG.addRow("Statistics Information not Available:",
	            		  	    "Error: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats);

	         if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful:",
	                            "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	         if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
	           {statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                            "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify");}

	         diskLayout.setCell(row++, 0, statsTableG);
	         return diskLayout;
	          
	      }

	      Vector diskRowSizesVector = new Vector();
	      Vector diskDevicesVector = new Vector();
	      try {
	      // The first element of diskRowSizesVector holds the number of volume groups, and
	      // diskDevicesVector holds their names in tab order.
	      diskRowSizesVector = monitordata.getdiskRowSizesVector();
	      diskDevicesVector = monitordata.getdiskDevicesVector();
	         } catch (Exception diskpe ) {
	        		 DetailTableG statsTableG = new DetailTableG(getContext(), getName() + "diskstats" + "_detailtableG");
	        		 statsTableG.setCaption("Statistics Information");   
	        		 statsTableG.addRow("Statistics Information not Available:",
		                                "Error: " + wbem_conn_stats + wbem_enum_stats + wbem_close_stats);

	                if (wbem_conn_stats == 0 && wbem_enum_stats == 0 && wbem_close_stats == 0)
	                  {statsTableG.addRow("Wbem Communication Appears Successful:",
	                                   "Check to see if a PRM Configuration is loaded by running /opt/prm/bin/prmconfig."); }
	                if (wbem_conn_stats == 0 && wbem_enum_stats != 0 && wbem_close_stats == 0)
	                  {statsTableG.addRow("Wbem Communication Appears Successful, but no information could be extracted :",
	                                   "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify");}
        	    	 statsTableG.addRow("Individual Wbem ResPar Statistics elements follow. ",
 	    			                    "Only \"0\" indicates success retrieving the element.");
        	    	 // As in the other sections, the returned array must hold at least
        	    	 // get_wbem_prop_stats_index entries; each is listed by index and result.
        	    	 int[] wbem_prop_stats = new int [monitordata.get_wbem_prop_stats_index()];
        	    	 wbem_prop_stats = monitordata.get_wbem_prop_stats();
        	    	 for (int x=0; x < monitordata.get_wbem_prop_stats_index(); x++)
        	    	 {
        	    	 statsTableG.addRow("Index: "  + x, "Result: " + wbem_prop_stats[x]);
                  	 }	

	            diskLayout.setCell(row++, 0, statsTableG);
	            return diskLayout; 
	     	} // end catch

			  // A primary-priority tab strip. Each device name is passed as both of the first two
			  // addTab arguments, and getName() plus the device name as the third.
			  TabG theTabs = new TabG(getContext(), getName()
					    + "_TopTabs", TabG.Priority.PRIMARY);
			  // each tab is labelled with the name of its volume group

			  int num_vol_groups = 0;
			  // The count is parsed from element 0, which must be an integer string, and
			  // diskDevicesVector must hold at least that many names. A count of 0 or below adds
			  // no tabs.
			  num_vol_groups = Integer.parseInt(diskRowSizesVector.elementAt(0).toString());
			  for (i=0; i < num_vol_groups; i++)
			  {
				  if (num_vol_groups > 0) {
			    	   theTabs.addTab(diskDevicesVector.elementAt(i).toString(),
			                          diskDevicesVector.elementAt(i).toString(),
			                          getName() + diskDevicesVector.elementAt(i).toString(),
			                          null);
			           // Records i only the first time a tab is added on this instance.
			           if (first_vol_group_found == 0)
			              { first_vol_group = i; first_vol_group_found = 1; }
			           
			       }
			  }
	       
			  // Tab panes are not built here. The populater builds the selected tab's contents
			  // from MonitorData when the tab set asks for a pane.
			  Populater diskpopulater = new DISKTabPopulater();
			  theTabs.setPopulater(diskpopulater);

	          // The whole tab strip sits inside a hideable with its toggle button, placed button
	          // first as in the other sections.
	          HideableG diskhideable =  new HideableG(getContext(), getName() + "_diskhideable", theTabs );
		      HideButtonG diskhidebutton = new HideButtonG(getContext(), getName() + "_diskhidebutton", diskhideable);
		      diskLayout.setCell(row++, 0, diskhidebutton);
		      diskLayout.setCell(row++, 0, diskhideable);

	          return diskLayout;
    }
	  /* ***************************************************************** */

	  		/* Fills the pane of the selected volume group tab */
	        public class DISKTabPopulater implements Populater {
	        /**
	         * Reads the volume group list again from the enclosing instance's MonitorData and
	         * finds the device whose name matches the selected tab. It then sets a new
	         * DiskVolContents for that device as the tab's pane. It reads the outer monitordata
	         * field, so it works only as an inner instance of a built MonitorContents.
	         */
	        public void populate(Gadget gadget) {
	        	// The gadget must be the TabG this populater was set on; any other type fails the
	        	// cast.
	        	TabG tabs = (TabG)gadget;
	            int i = 0;
	            Context ctxt = gadget.getContext();
	            // determine the correct disk's info to display for currently selected tab
	            String selectedTab = tabs.getSelected();

			    int num_vol_groups = 0;
			    Vector diskRowSizesVector = new Vector();
			    Vector diskDevicesVector = new Vector();
			    diskRowSizesVector = monitordata.getdiskRowSizesVector();
			    diskDevicesVector = monitordata.getdiskDevicesVector();
			    // The count again comes from element 0 of the row sizes vector. With no tab
			    // selected, the first device name is used instead, which matches the first tab
			    // added.
			    num_vol_groups = Integer.parseInt(diskRowSizesVector.elementAt(0).toString());
			    // no tab selected: display the first volume group
	            if (selectedTab == null)
	              { selectedTab =  diskDevicesVector.elementAt(0).toString(); }
	            
			    Gadget contents=null;
			    int found_volgroup = 0;
			    
			    for (i=0; i < num_vol_groups; i++)
				{
			    	// The comparison ignores case, so a selection "VG01" matches device "vg01";
			    	// the loop stops at the first match.
			    	if ((diskDevicesVector.elementAt(i).toString().equalsIgnoreCase(selectedTab))) {
			    		contents = new DiskVolContents(ctxt, diskDevicesVector.elementAt(i).toString());
			    		found_volgroup = 1;
				    }
			    	if (found_volgroup == 1) break;
	            
			    }
	            
			    // If no device matched, contents is still null and null is set as the pane.
			    tabs.setPane(selectedTab, contents);
	        }
	        }	
	        	
			/* ***************************************************************** */
			  /**
			   * In the event we were unable to get service data, show a static
			   * table with every resource manager disabled.
			   *  @return A gadget showing all resource managers as disabled.
			   */
			  private Gadget getStaticDisableTable() {

			    int row = 0;
			    // Uses the same five headers and four manager rows as the live table, so a failed
			    // service query keeps the familiar layout with every State cell Disabled. Its
			    // gadgets use the dstringG prefix, which keeps their names apart from the live
			    // table's stringG names.
			    ColumnTableG disableTable = new ColumnTableG(getContext(), "disabletable", 5);
		          String[] headers = {"Resource Manager", "State", "Message Logging", "Polling Interval (sec)", "Capping"};
		          disableTable.setTableHeaders(headers);

			        List<String> types = new ArrayList<String>();
			        types.add("type1");

			        StringG[] dstringG0 = new StringG[5];  
			        dstringG0[0] = new StringG(getContext(), "dstringG" + 0 + 0, "CPU Scheduler");
				          dstringG0[1] = new StringG(getContext(), "dstringG" + 0 + 1, "Disabled"); 
				          dstringG0[2] = new StringG(getContext(), "dstringG" + 0 + 2, "N/A");
				          dstringG0[3] = new StringG(getContext(), "dstringG" + 0 + 3, "N/A");
				          dstringG0[4] = new StringG(getContext(), "dstringG" + 0 + 4, "Disabled"); 

			        disableTable.addRow(new Gadget[] {dstringG0[0], dstringG0[1], dstringG0[2] ,dstringG0[3] ,dstringG0[4] });
			          
			          StringG[] dstringG1 = new StringG[5];  
				      dstringG1[0] = new StringG(getContext(), "dstringG" + 1 + 0 , "Memory Manager");
				      dstringG1[1] = new StringG(getContext(), "dstringG" + 1 + 1, "Disabled");  
				      dstringG1[2] = new StringG(getContext(), "dstringG" + 1 + 2, "Disabled");  
				      dstringG1[3] = new StringG(getContext(), "dstringG" + 1 + 3, "N/A");	  
				      dstringG1[4] = new StringG(getContext(), "dstringG" + 1 + 4, "Disabled");  
				             
				      disableTable.addRow(new Gadget[] {dstringG1[0], dstringG1[1], dstringG1[2] ,dstringG1[3] ,dstringG1[4] });
				              

		              StringG[] dstringG2 = new StringG[5];		          
				          dstringG2[0] = new StringG(getContext(), "dstringG" + 2 + 0, "Disk Manager");
				          dstringG2[1] = new StringG(getContext(), "dstringG" + 2 + 1, "Disabled");  
				          dstringG2[2] = new StringG(getContext(), "dstringG" + 2 + 2, "N/A");
				          dstringG2[3] = new StringG(getContext(), "dstringG" + 2 + 3, "N/A");
				          dstringG2[4] = new StringG(getContext(), "dstringG" + 2 + 4, "N/A"); 
				         
				          disableTable.addRow(new Gadget[] {dstringG2[0], dstringG2[1], dstringG2[2] ,dstringG2[3] ,dstringG2[4] });
				              
				              

		              StringG[] dstringG3 = new StringG[5];		          
				          dstringG3[0] = new StringG(getContext(), "dstringG" + 3 + 0, "Application Manager");
				          dstringG3[1] = new StringG(getContext(), "dstringG" + 3 + 1, "Disabled");  
				          dstringG3[2] = new StringG(getContext(), "dstringG" + 3 + 2, "Disabled"); 
				          dstringG3[3] = new StringG(getContext(), "dstringG" + 3 + 3, "N/A");  
				          dstringG3[4] = new StringG(getContext(), "dstringG" + 3 + 4, "N/A"); 
				         
				          disableTable.addRow(new Gadget[] {dstringG3[0], dstringG3[1], dstringG3[2] ,dstringG3[3] ,dstringG3[4] });
				              

				      
				      // Returned directly; getResourceManagerTable places it in its own layout
				      // above the syslog button.
				      return disableTable;
				 }

	}
