/*
 * Builds the page that shows, for each PRM group, its compartment, application, user and Unix
 * group records, with a heading and a help button in the top row and a membership gadget below.
 * The constructor places the top-row gadgets and then calls getUserAppSaferUnixTable. That method
 * creates one MonitorData object and queries its service, availability and configuration providers
 * in that order; the configuration query uses a config file name taken from the service step. If
 * any query throws, a table of suggested checks is shown instead. Otherwise counts and parallel
 * vectors are read from MonitorData and turned into six-column rows: one row per group, followed
 * by rows for its matching records.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.GoToAction;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.DetailTableG;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.LinkG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.sdk.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

//
// The contents of the PRM Group Membership
//

public class MonitorContentsMembership extends LayoutG  {

  /**
   * The help page path is already wrapped in double quotes, so the constructor can paste it
   * straight into the JavaScript call text, giving
   * showHelp("/help/respar/en/showMembershipRules.html").
   */
  private String mcmHelp = "\"/help/respar/en/showMembershipRules.html\"";

  public MonitorContentsMembership(Context context, String name) {
    // Cells are placed in columns 0 and 1 of this layout. The description and the membership
    // gadget go in column 0, and the help button goes in column 1.
    super(context, name, 2);

    // The row counter tracks the layout row being filled. The help button and the description
    // share row 0, and the membership gadget goes in row 1.
    int row = 0;
    int hrNum = 0;
    int linkrow = 0;

// Define the help code.
    InvokeJSMethodNotifier mhelpNotifier = new InvokeJSMethodNotifier("showHelp("+mcmHelp+")");
    // helpLabel, helpHoverLabel and mcmHelp are instance fields declared further down. Their
    // initializers run after super() but before the rest of this body, so they already hold their
    // values here.
    ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton", helpLabel, mhelpNotifier, ButtonG.Size.TERTIARY);
    mhelpButton.setTitle(helpHoverLabel);
    // Left-aligns the help button in column 1 of row 0, next to the description.
    this.addCellAttr(row, 1, "align", "left");
    this.setCell(row, 1, mhelpButton);

    // The gadget name is made unique by prefixing it with this layout's own name. descriptionText
    // is a static heading array, shared by every instance.
    StringG ruledescriptionStringG = Text.createStringG(context, getName()+"_descriptionStringG", descriptionText);
    // The post-increment runs after the cell is set. The description therefore stays in row 0
    // beside the help button, and the next cell goes to row 1.
    this.setCell(row++, 0, ruledescriptionStringG);

    // All provider queries happen inside this call, so the constructor returns only after every
    // query has returned or thrown.
    this.setCell(row, 0, getUserAppSaferUnixTable());
    // A spacing and padding of 5 are set on this outer layout as table attributes.
    this.addTableAttr("cellspacing", "5");
    this.addTableAttr("cellpadding", "5");

  }

   // Properties of MonitorContentsMembership
   // Existence of WBEM Provider
   // Indicates Whether or not the provider is there.
    private int wbem_conn = -1;
    private int wbem_enum = -1;
    private int wbem_close = -1;

   // Avail and services providers
    private int wbem_conn_avail = -2;
    /**
     * These per-provider codes start at -2 and are overwritten in both the success and the failure
     * branch of their provider's query, so after a query they always hold what MonitorData
     * reported.
     */
    private int wbem_enum_avail = -2;
    private int wbem_close_avail = -2;

   // Stats provider
    private int wbem_conn_stats = -2;
    private int wbem_enum_stats = -2;
    private int wbem_close_stats = -2;

   // Config Provider
    private int wbem_conn_config = -2;
    private int wbem_enum_config = -2;
    private int wbem_close_config  = -2;

   // Service Provider
    private int wbem_conn_service = -2;
    private int wbem_enum_service = -2;
    private int wbem_close_service  = -2;

   // Properties returned from the Avail provider
    private int[] wbem_prop_avail = new int[40];

   // Properties returned from the Service provider
    private int[] wbem_prop_service = new int[40];

   // Properties returned from the Stats provider
    private int[] wbem_prop_stats = new int[40];

   // Properteis returned from the Config provider
    private int[] wbem_prop_config = new int[40];

   // Whether or not information was reported back.
    private int avail_avail = -2;
    /**
     * Each is set to 1 when its provider query returns normally and to 0 when it throws. A 0 in
     * the service, availability or configuration flag makes getUserAppSaferUnixTable return the
     * check table instead of membership data.
     */
    private int avail_service = -2;
    private int avail_stats = -2;
    private int avail_config = -2;


  /**
   * Returns the gadget placed under the description. It queries the providers through one
   * MonitorData instance and then returns one of three things: a check table if a provider query
   * threw, an unavailable notice if reading the membership data threw, or a back button above a
   * six-column membership table. Each PRM group gets one row, followed by its compartment,
   * application, user and Unix group rows, matched by group name in that order.
   */
  private Gadget getUserAppSaferUnixTable() {
    // Layout holding the group membership table
    LayoutG resmanLayout = new LayoutG(getContext(), "resmanLayout", 2);
    // A borderless layout 750 wide. Rows are appended through the local row counter, starting at
    // 0.
    resmanLayout.addTableAttr("border", "0");
    resmanLayout.addTableAttr("width", "750");
    int row = 0;

    // Number of columns for user, app, safer, unix group attributes.
    int numtabcolumns = 6;
    
    // Get the PRM Configuration File
    String serviceConfigFile = null;    
    
    // Establish access to the MonitorData class.
    MonitorData monitordata = new MonitorData("MonitorContentMembership");

      //  Get information from the Service Provider
      try {
        // The service query runs first because it supplies serviceConfigFile, which the
        // configuration query needs. If this call throws, serviceConfigFile stays null and null is
        // what the configuration query receives.
        monitordata.getwbemResParService();
        serviceConfigFile = monitordata.getserviceConfigFile();
        // The connect, enumerate and close codes are read from monitordata right after each query,
        // before the next one runs. This keeps each provider's codes separate even though the same
        // getters are used each time.
        wbem_conn_service = monitordata.get_wbem_conn();
        wbem_enum_service = monitordata.get_wbem_enum();
        wbem_close_service = monitordata.get_wbem_close();
        avail_service = 1;
      }
      catch ( Exception rpnpe) {
        // The codes are still read after a failure, so the check table can tell which step went
        // wrong for this provider.
        wbem_conn_service = monitordata.get_wbem_conn();
        wbem_enum_service = monitordata.get_wbem_enum();
        wbem_close_service = monitordata.get_wbem_close();
        avail_service = 0;
      }

      //  Get information from the Availability Provider
      try {
        // Runs after the service query whether or not that query threw, so every provider is
        // always attempted.
        monitordata.getwbemResParAvail();
        wbem_conn_avail = monitordata.get_wbem_conn();
        wbem_enum_avail = monitordata.get_wbem_enum();
        wbem_close_avail = monitordata.get_wbem_close();
        avail_avail = 1;
      }
      catch ( Exception rpnpe) {
        wbem_conn_avail = monitordata.get_wbem_conn();
        wbem_enum_avail = monitordata.get_wbem_enum();
        wbem_close_avail = monitordata.get_wbem_close();
        avail_avail = 0;
      }

      //  Get information from the Configuration Provider
      try {
        // Passes the config file name from the service step, which is null if that step threw
        // before setting it.
        monitordata.getwbemResParConfig(serviceConfigFile);
        wbem_conn_config = monitordata.get_wbem_conn();
        wbem_enum_config = monitordata.get_wbem_enum();
        wbem_close_config = monitordata.get_wbem_close();
        avail_config = 1;
      }
      catch ( Exception rpnpe) {
        wbem_conn_config = monitordata.get_wbem_conn();
        wbem_enum_config = monitordata.get_wbem_enum();
        wbem_close_config = monitordata.get_wbem_close();
        avail_config = 0;
      }

    // A failure in any one of the three providers replaces the whole membership table. The rows
    // added below are then chosen from the saved codes alone.
    if ( avail_config == 0 || avail_avail == 0 || avail_service == 0 ) {
      // One or more providers did not return, so we cannot use the UI Display.
      // Report which checks to run instead.
    DetailTableG serviceTableG = new DetailTableG(getContext(),
      getName() + "availproperty" + "_detailtableG");

    serviceTableG.setCaption(prmCaption);
    // The same two tests run for each provider, including providers whose query returned normally.
    // All three codes at 0 adds the prmconfig hint. Connect and close at 0 with a nonzero
    // enumerate code adds that provider's wbeminfo hint. Any other combination adds no row, so the
    // table may show only its caption.
    if ( wbem_conn_service == 0 && wbem_enum_service == 0 && wbem_close_service == 0 ) {
      // For example, service codes 0, 0, 0 produce the row "Service Information :" followed by the
      // prmconfig command text.
      serviceTableG.addRow(serviceInfo, checkPrm);
    }
    if ( wbem_conn_service == 0 && wbem_enum_service != 0 && wbem_close_service == 0 ) {
      serviceTableG.addRow(serviceInfo, checkProviderService);
    }
    if ( wbem_conn_config == 0 && wbem_enum_config == 0 && wbem_close_config == 0 ) {
      serviceTableG.addRow(configInfo, checkPrm);
    }
    if ( wbem_conn_config == 0 && wbem_enum_config != 0 && wbem_close_config == 0 ) {
      serviceTableG.addRow(configInfo, checkProviderConfig);
    }
    // The availability provider's rows are labelled with capInfo.
    if ( wbem_conn_avail == 0 && wbem_enum_avail == 0 && wbem_close_avail == 0 ) {
      serviceTableG.addRow(capInfo, checkPrm);
    }
    if ( wbem_conn_avail == 0 && wbem_enum_avail != 0 && wbem_close_avail == 0 ) {
      serviceTableG.addRow(capInfo, checkProviderAvail);
    }

      // Back to PRM Status button.
      GoToAction backtoAction  = new GoToAction(viewStatusURL);
      // The GoToAction is wrapped in an ActionNotifier, so pressing the button navigates to
      // viewStatusURL.
      ActionNotifier backtoNotifier  = new ActionNotifier(backtoAction );
      NotifierButtonG backtoButton = new NotifierButtonG(getContext(), "backtoButton", viewStatusLabel, backtoNotifier );
      // The back button takes row 0 and the check table row 1. Returning here skips all reading of
      // membership data.
      resmanLayout.setCell(row++, 0, backtoButton);
      resmanLayout.setCell(row++, 0, serviceTableG);
      return resmanLayout;
    }

    // The counts start at zero and the vectors start empty so that they are defined before the
    // try. On success, every one of them is replaced by the value returned by MonitorData.
    int maxFssGroups = 0;
    int totGroupRecords = 0;
    int totMemRecords = 0;
    int totAppRecords = 0;
    int totDiskRecords = 0;
    int totSaferRecords = 0;
    int totUxgrpRecords = 0;
    int totUserRecords = 0;

    // These vectors are read as parallel lists. The same index i in the group name, id and type
    // vectors describes one group, and within each record family the same index k describes one
    // record.
    Vector groupNameConfigVector = new Vector();
    Vector groupIdsConfigVector = new Vector();
    Vector groupTypesVector = new Vector();

    Vector saferCompartmentNamesVector = new Vector();
    Vector saferGroupNamesVector = new Vector();

    Vector appNamesVector = new Vector();
    Vector appGroupNamesVector = new Vector();
    Vector appAltNamesVector = new Vector();

    Vector diskVolumesVector = new Vector();
    Vector diskGroupNamesVector = new Vector();
    Vector diskSharesVector = new Vector();

    Vector uxgrpCompartmentNamesVector = new Vector();
    Vector uxgrpGroupNamesVector = new Vector();

    // userAltGroupNamesVector holds every user's alternate group names back to back.
    // userTotAltGroupsVector gives how many names belong to each user record, and the user loop
    // uses these counts to find each user's slice.
    Vector userNamesVector = new Vector();
    Vector userInitialGroupNamesVector = new Vector();
    Vector userTotAltGroupsVector = new Vector();
    Vector userAltGroupNamesVector = new Vector();

    try {

            // These getters run after all three provider queries have succeeded, so they return
            // whatever those queries left in monitordata.
            maxFssGroups = monitordata.getmaxFssGroups();
            totGroupRecords =monitordata.gettotGroupRecords();
            totMemRecords = monitordata.gettotMemRecords();
            totAppRecords = monitordata.gettotAppRecords();
            totDiskRecords = monitordata.gettotDiskRecords();
            totSaferRecords = monitordata.gettotSaferRecords();
            totUxgrpRecords = monitordata.gettotUxgrpRecords();
            totUserRecords = monitordata.gettotUserRecords();

            groupNameConfigVector = monitordata.getgroupNameConfigVector();
            groupIdsConfigVector = monitordata.getgroupIdsConfigVector();
            groupTypesVector = monitordata.getgroupTypesVector();

            saferCompartmentNamesVector = monitordata.getsaferCompartmentNamesVector();
            saferGroupNamesVector = monitordata.getsaferGroupNamesVector();

            appNamesVector = monitordata.getappNamesVector();
            appGroupNamesVector = monitordata.getappGroupNamesVector();
            appAltNamesVector = monitordata.getappAltNamesVector();

            diskVolumesVector = monitordata.getdiskVolumesVector();
            diskGroupNamesVector = monitordata.getdiskGroupNamesVector();
            diskSharesVector = monitordata.getdiskSharesVector();

            uxgrpCompartmentNamesVector = monitordata.getuxgrpCompartmentNamesVector();
            uxgrpGroupNamesVector = monitordata.getuxgrpGroupNamesVector();

            userNamesVector = monitordata.getuserNamesVector();
            userInitialGroupNamesVector = monitordata.getuserInitialGroupNamesVector();
            userTotAltGroupsVector = monitordata.getuserTotAltGroupsVector();
            userAltGroupNamesVector = monitordata.getuserAltGroupNamesVector();

      } catch (Exception nperespar) {
         // Any exception while reading the counts or vectors swaps the table for a short notice
         // with the configuration-provider hint. This path has no back button.
         DetailTableG serviceTableG = new DetailTableG (getContext(),
                                                 getName() + "nperesparproperty" + "_detailtableG");
         serviceTableG.setCaption(prmCaption);
         serviceTableG.addRow("Group Membership Information :","Unavailable");
         serviceTableG.addRow("Check Wbem Connection :", checkProviderConfig);
         resmanLayout.setCell(row++, 0, serviceTableG);
         return resmanLayout;
      } 

      // Back to PRM Status button.
      ButtonGroupG buttonGroup = new ButtonGroupG(getContext(), "buttongroup");
      // The button group takes row 0, and the membership table is placed in the next row at the
      // end of the method.
      resmanLayout.setCell(row++, 0, buttonGroup);

      GoToAction backtoAction  = new GoToAction(viewStatusURL);
      ActionNotifier backtoNotifier  = new ActionNotifier(backtoAction );
      NotifierButtonG backtoButton = new NotifierButtonG(getContext(), "backtoButton", viewStatusLabel, backtoNotifier );
      buttonGroup.addButton(backtoButton);

         // Create the column table to store the groups/users/compartments info
         ColumnTableG columnTable = new ColumnTableG(getContext(), "uascolumntable", numtabcolumns); 

         // Set the table headers.
         String [] headers = new String [] {"PRM Group","PRMID","Group Type","Record Type","Record Value","Alternate Group or Name Value"};
         // The six headers match numtabcolumns. Every row added below passes exactly six gadgets
         // in this same column order.
         columnTable.setTableHeaders(headers);

         // The same types list is passed with every addRow call.
         List types = new ArrayList();
         types.add("type1");

         // Set up the arrays. Always assign a row for the group.
         // Then, assign rows with the application, user, safer, and unix group info. 
         int total_sz = totGroupRecords + totMemRecords + totAppRecords + totDiskRecords + totSaferRecords + totUxgrpRecords + totUserRecords;

         // total_sz sizes the cell arrays: one slot per group record plus one per counted record.
         // For example, 2 groups with 1 compartment, 3 applications and 2 users give 8. With a
         // total of zero, no rows are built and the table keeps only its headers.
         if ( total_sz > 0 ) {
          // Cells are indexed [crow][column]. Each cell is a one-column LayoutG wrapping a LinkG
          // or a StringG, and gmemgadgetG holds the LayoutG that is actually handed to the table.
          Gadget[][]  gmemgadgetG = new Gadget[total_sz][numtabcolumns]; 
          LinkG[][] gmemlinkG = new LinkG[total_sz][numtabcolumns];
          StringG[][]  gmemstringG = new StringG [total_sz][numtabcolumns];
          LayoutG[][] gmemlayoutG = new LayoutG [total_sz][numtabcolumns];
 
          // crow starts at -1 and is incremented before each row is filled, so the first row is 0.
          // It also makes every gadget and row name unique.
          int crow = -1;

          types.add("type1");

          // Groups are visited in config order. Each group's own row is written first, then its
          // matching records, one family at a time.
          for (int i=0;i<totGroupRecords;i++){
            // Assign a row of information.
            crow++;

            // Assign unix group, prmid name, group type with the compartments/users.
            // PRM Group
            gmemlayoutG[crow][0] = new LayoutG(getContext(), "gmemlayoutG"+crow+"0", 1);
            // The link points to GroupPropertyServlet, with the group name and id inserted as
            // query parameters exactly as they appear in the vectors. The link text is the group
            // name.
            gmemlinkG[crow][0] = new LinkG(getContext(), "gmemlinkG"+crow+"0",
                   "/respar_serv/servlet/GroupPropertyServlet?groupname="+groupNameConfigVector.elementAt(i).toString()+"&groupid="+groupIdsConfigVector.elementAt(i).toString(), groupNameConfigVector.elementAt(i).toString());

            gmemgadgetG[crow][0] = gmemlayoutG[crow][0];
            gmemlayoutG[crow][0].setCell(0,  0,  gmemlinkG[crow][0]);
            // Calculate the correct margins
            String groupname=groupNameConfigVector.elementAt(i).toString();
            // The indent grows by 20px for each '/' in the group name. For example, "a/b/c" has
            // depth 2 and gets 40px of left padding, while a name without '/' gets 0px.
            int depth=0; 
            for (int j=0;j<groupname.length();j++) {
              if ( groupname.charAt(j)=='/' ) {
                 depth++;
              }
            }
            gmemlayoutG[crow][0].addCellAttr(0,0,"style","padding: 0px 0px 0px "+(20* depth)+"px");  
            gmemlayoutG[crow][0].addCellAttr(0,0,"width","125px");

            // Group Id 
            gmemlayoutG[crow][1] = new LayoutG(getContext(), "gmemlayoutG"+crow+"1", 1);
            // An id of "-1" is shown as an empty cell. Any other id is shown exactly as given.
            if ( groupIdsConfigVector.elementAt(i).toString().equalsIgnoreCase("-1") ) {
              gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", "");
            } else { 
              gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", groupIdsConfigVector.elementAt(i).toString());
            } 
            gmemgadgetG[crow][1] = gmemlayoutG[crow][1];
            gmemlayoutG[crow][1].setCell(0,  0, gmemstringG[crow][1]);
            gmemlayoutG[crow][1].addCellAttr(0,0,"align","right");
            gmemlayoutG[crow][1].addCellAttr(0,0,"width","50px");

            // Group Types
            gmemlayoutG[crow][2] = new LayoutG(getContext(), "gmemlayoutG"+crow+"2", 1);
            // Type codes "0", "1" and "2" are mapped to the labels FSS, PSET and HIER
            // respectively.
            if (groupTypesVector.elementAt(i).toString().equalsIgnoreCase("0") ) {
              gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "FSS");
            }
            if (groupTypesVector.elementAt(i).toString().equalsIgnoreCase("1") ) {
              gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "PSET");
            }
            if (groupTypesVector.elementAt(i).toString().equalsIgnoreCase("2") ) {
              gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "HIER");
            }
            gmemgadgetG[crow][2] = gmemlayoutG[crow][2];
            gmemlayoutG[crow][2].setCell(0,  0, gmemstringG[crow][2]);
            gmemlayoutG[crow][2].addCellAttr(0,0,"align","right");
            gmemlayoutG[crow][2].addCellAttr(0,0,"width","50px");

            // Record Type
            gmemlayoutG[crow][3] = new LayoutG(getContext(), "gmemlayoutG"+crow+"3", 1);
            // The group's own row leaves the record type, value and alternate value columns blank.
            // These columns are filled only on member rows.
            gmemstringG[crow][3] = new StringG(getContext(), "gmemstringG"+crow+"3", "");
            gmemgadgetG[crow][3] = gmemlayoutG[crow][3];
            gmemlayoutG[crow][3].setCell(0,  0, gmemstringG[crow][3]);
            gmemlayoutG[crow][3].addCellAttr(0,0,"width","50px");

            // Value
            gmemlayoutG[crow][4] = new LayoutG(getContext(), "gmemlayoutG"+crow+"4", 1);
            gmemstringG[crow][4] = new StringG(getContext(), "gmemstringG"+crow+"4", "");
            gmemgadgetG[crow][4] = gmemlayoutG[crow][4];
            gmemlayoutG[crow][4].setCell(0,  0, gmemstringG[crow][4]);
            gmemlayoutG[crow][4].addCellAttr(0,0,"width","50px");

            // Alternate Value
            gmemlayoutG[crow][5] = new LayoutG(getContext(), "gmemlayoutG"+crow+"5", 1);
            gmemstringG[crow][5] = new StringG(getContext(), "gmemstringG"+crow+"5", "");
            gmemgadgetG[crow][5] = gmemlayoutG[crow][5];
            gmemlayoutG[crow][5].setCell(0,  0, gmemstringG[crow][5]);
            gmemlayoutG[crow][5].addCellAttr(0,0,"width","150px");

            // Row ids are built from crow, for example "row3" for the fourth row written.
            columnTable.addRow(new Gadget[]{
                                            gmemgadgetG[crow][0],gmemgadgetG[crow][1],
                                            gmemgadgetG[crow][2],gmemgadgetG[crow][3],
                                            gmemgadgetG[crow][4],gmemgadgetG[crow][5]},"row"+crow,null, types);

            // Print out the safer information for the given group.
            for (int k=0;k<totSaferRecords;k++){
             // Adds a row for each compartment record whose group name equals this group's name
             // exactly, using a case-sensitive compareTo. The scan covers all records for every
             // group, so the work grows with the number of groups times the number of records.
             if ( groupNameConfigVector.elementAt(i).toString().compareTo(saferGroupNamesVector.elementAt(k).toString()) == 0 ) {
  
               crow++;
       
               // PRM Group
               gmemlayoutG[crow][0] = new LayoutG(getContext(), "gmemlayoutG"+crow+"0", 1);
               // Member rows leave the first three columns blank, so each record appears beneath
               // its group's row.
               gmemstringG[crow][0] = new StringG(getContext(), "gmemstringG"+crow+"0", "");
               gmemgadgetG[crow][0] = gmemlayoutG[crow][0];
               gmemlayoutG[crow][0].setCell(0,  0, gmemstringG[crow][0]);
               gmemlayoutG[crow][0].addCellAttr(0,0,"align","left");
               gmemlayoutG[crow][0].addCellAttr(0,0,"width","125px");
  
               // PRMID 
               gmemlayoutG[crow][1] = new LayoutG(getContext(), "gmemlayoutG"+crow+"1", 1);
               gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", "");
               gmemgadgetG[crow][1] = gmemlayoutG[crow][1];
               gmemlayoutG[crow][1].setCell(0,  0, gmemstringG[crow][1]);
               gmemlayoutG[crow][1].addCellAttr(0,0,"align","right");
               gmemlayoutG[crow][1].addCellAttr(0,0,"width","50px");

               // Group Types
               gmemlayoutG[crow][2] = new LayoutG(getContext(), "gmemlayoutG"+crow+"2", 1);
               gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "");
               gmemgadgetG[crow][2] = gmemlayoutG[crow][2];
               gmemlayoutG[crow][2].setCell(0,  0, gmemstringG[crow][2]);
               gmemlayoutG[crow][2].addCellAttr(0,0,"align","right");
               gmemlayoutG[crow][2].addCellAttr(0,0,"width","50px");

               // Record Type
               gmemlayoutG[crow][3] = new LayoutG(getContext(), "gmemlayoutG"+crow+"3", 1);
               // The record type is Compartment, and the value column shows the compartment name
               // stored at the same index k.
               gmemstringG[crow][3] = new StringG(getContext(), "gmemstringG"+crow+"3", "Compartment");
               gmemgadgetG[crow][3] = gmemlayoutG[crow][3];
               gmemlayoutG[crow][3].setCell(0,  0, gmemstringG[crow][3]);
               gmemlayoutG[crow][3].addCellAttr(0,0,"width","50px");

               // Value
               gmemlayoutG[crow][4] = new LayoutG(getContext(), "gmemlayoutG"+crow+"4", 1);
               gmemstringG[crow][4] = new StringG(getContext(), "gmemstringG"+crow+"4", saferCompartmentNamesVector.elementAt(k).toString());
               gmemgadgetG[crow][4] = gmemlayoutG[crow][4];
               gmemlayoutG[crow][4].setCell(0,  0, gmemstringG[crow][4]);
               gmemlayoutG[crow][4].addCellAttr(0,0,"width","50px");

               // Alternate Value
               gmemlayoutG[crow][5] = new LayoutG(getContext(), "gmemlayoutG"+crow+"5", 1);
               gmemstringG[crow][5] = new StringG(getContext(), "gmemstringG"+crow+"5", "");
               gmemgadgetG[crow][5] = gmemlayoutG[crow][5];
               gmemlayoutG[crow][5].setCell(0,  0, gmemstringG[crow][5]);
               gmemlayoutG[crow][5].addCellAttr(0,0,"width","150px");

               columnTable.addRow(new Gadget[]{
                                            gmemgadgetG[crow][0],gmemgadgetG[crow][1],
                                            gmemgadgetG[crow][2],gmemgadgetG[crow][3],
                                            gmemgadgetG[crow][4],gmemgadgetG[crow][5]},"row"+crow, null, types);
           }
          }

          // Print out the application information for the given group.
          for (int k=0;k<totAppRecords;k++){
           // Applications are matched on appGroupNamesVector. The alternate column shows the
           // appAltNamesVector entry at the same index.
           if ( groupNameConfigVector.elementAt(i).toString().compareTo(appGroupNamesVector.elementAt(k).toString()) == 0 ) {
            crow++;
    
            // PRM Group (left blank)
            gmemlayoutG[crow][0] = new LayoutG(getContext(), "gmemlayoutG"+crow+"0", 1);
            gmemstringG[crow][0] = new StringG(getContext(), "gmemstringG"+crow+"0", "");
            gmemgadgetG[crow][0] = gmemlayoutG[crow][0];
            gmemlayoutG[crow][0].setCell(0,  0, gmemstringG[crow][0]);
            gmemlayoutG[crow][0].addCellAttr(0,0,"align","left");
            gmemlayoutG[crow][0].addCellAttr(0,0,"width","125px");

            // PRMID 
            gmemlayoutG[crow][1] = new LayoutG(getContext(), "gmemlayoutG"+crow+"1", 1);
            gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", "");
            gmemgadgetG[crow][1] = gmemlayoutG[crow][1];
            gmemlayoutG[crow][1].setCell(0,  0, gmemstringG[crow][1]);
            gmemlayoutG[crow][1].addCellAttr(0,0,"align","right");
            gmemlayoutG[crow][1].addCellAttr(0,0,"width","50px");

            // Group Types
            gmemlayoutG[crow][2] = new LayoutG(getContext(), "gmemlayoutG"+crow+"2", 1);
            gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "");
            gmemgadgetG[crow][2] = gmemlayoutG[crow][2];
            gmemlayoutG[crow][2].setCell(0,  0, gmemstringG[crow][2]);
            gmemlayoutG[crow][2].addCellAttr(0,0,"align","right");
            gmemlayoutG[crow][2].addCellAttr(0,0,"width","50px");

            // Record Type
            gmemlayoutG[crow][3] = new LayoutG(getContext(), "gmemlayoutG"+crow+"3", 1);
            gmemstringG[crow][3] = new StringG(getContext(), "gmemstringG"+crow+"3", "Application");
            gmemgadgetG[crow][3] = gmemlayoutG[crow][3];
            gmemlayoutG[crow][3].setCell(0,  0, gmemstringG[crow][3]);
            gmemlayoutG[crow][3].addCellAttr(0,0,"width","50px");

            // Value
            gmemlayoutG[crow][4] = new LayoutG(getContext(), "gmemlayoutG"+crow+"4", 1);
            gmemstringG[crow][4] = new StringG(getContext(), "gmemstringG"+crow+"4", appNamesVector.elementAt(k).toString());
            gmemgadgetG[crow][4] = gmemlayoutG[crow][4];
            gmemlayoutG[crow][4].setCell(0,  0, gmemstringG[crow][4]);
            gmemlayoutG[crow][4].addCellAttr(0,0,"width","50px");

            // Alternate Value
            gmemlayoutG[crow][5] = new LayoutG(getContext(), "gmemlayoutG"+crow+"5", 1);
            gmemstringG[crow][5] = new StringG(getContext(), "gmemstringG"+crow+"5", appAltNamesVector.elementAt(k).toString());
            gmemgadgetG[crow][5] = gmemlayoutG[crow][5];
            gmemlayoutG[crow][5].setCell(0,  0, gmemstringG[crow][5]);
            gmemlayoutG[crow][5].addCellAttr(0,0,"width","150px");

            columnTable.addRow(new Gadget[]{
                                            gmemgadgetG[crow][0],gmemgadgetG[crow][1],
                                            gmemgadgetG[crow][2],gmemgadgetG[crow][3],
                                            gmemgadgetG[crow][4],gmemgadgetG[crow][5]},"row"+crow,null, types);
           }
          }

          // Print out the user information for the given group.
          int rec_found = 0; 
          // These variables are declared once per group and reset inside the loop for each
          // matching user.
          int numaltgroups = 0, useraltgroupindex = 0;
          StringBuffer altgroups = null;
          int m;

          for (int k=0;k<totUserRecords;k++){
            // Each user is listed under the group that is named as their initial group.
            if ( groupNameConfigVector.elementAt(i).toString().compareTo(userInitialGroupNamesVector.elementAt(k).toString()) == 0 ) {
  
              crow++;
   
              // PRM Group (left blank)
              gmemlayoutG[crow][0] = new LayoutG(getContext(), "gmemlayoutG"+crow+"0", 1);
              gmemstringG[crow][0] = new StringG(getContext(), "gmemstringG"+crow+"0", "");
              gmemgadgetG[crow][0] = gmemlayoutG[crow][0];
              gmemlayoutG[crow][0].setCell(0,  0, gmemstringG[crow][0]);
              gmemlayoutG[crow][0].addCellAttr(0,0,"align","left");
              gmemlayoutG[crow][0].addCellAttr(0,0,"width","125px");

              // PRMID 
              gmemlayoutG[crow][1] = new LayoutG(getContext(), "gmemlayoutG"+crow+"1", 1);
              gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", "");
              gmemgadgetG[crow][1] = gmemlayoutG[crow][1];
              gmemlayoutG[crow][1].setCell(0,  0, gmemstringG[crow][1]);
              gmemlayoutG[crow][1].addCellAttr(0,0,"align","right");
              gmemlayoutG[crow][1].addCellAttr(0,0,"width","50px");

              // Group Types
              gmemlayoutG[crow][2] = new LayoutG(getContext(), "gmemlayoutG"+crow+"2", 1);
              gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "");
              gmemgadgetG[crow][2] = gmemlayoutG[crow][2];
              gmemlayoutG[crow][2].setCell(0,  0, gmemstringG[crow][2]);
              gmemlayoutG[crow][2].addCellAttr(0,0,"align","right");
              gmemlayoutG[crow][2].addCellAttr(0,0,"width","50px");

              // Record Type
              gmemlayoutG[crow][3] = new LayoutG(getContext(), "gmemlayoutG"+crow+"3", 1);
              gmemstringG[crow][3] = new StringG(getContext(), "gmemstringG"+crow+"3", "User");
              gmemgadgetG[crow][3] = gmemlayoutG[crow][3];
              gmemlayoutG[crow][3].setCell(0,  0, gmemstringG[crow][3]);
              gmemlayoutG[crow][3].addCellAttr(0,0,"width","50px");

              // Value
              gmemlayoutG[crow][4] = new LayoutG(getContext(), "gmemlayoutG"+crow+"4", 1);
              gmemstringG[crow][4] = new StringG(getContext(), "gmemstringG"+crow+"4", userNamesVector.elementAt(k).toString());
              gmemgadgetG[crow][4] = gmemlayoutG[crow][4];
              gmemlayoutG[crow][4].setCell(0,  0, gmemstringG[crow][4]);
              gmemlayoutG[crow][4].addCellAttr(0,0,"width","50px");

              // Alternate group list
              numaltgroups = Integer.parseInt(userTotAltGroupsVector.elementAt(k).toString()); 
              useraltgroupindex = 0; 
              // The prefix sum is recomputed from zero for every matching user, so it walks all
              // earlier entries each time.
              for (m=0;m<k;m++) {
                useraltgroupindex += Integer.parseInt(userTotAltGroupsVector.elementAt(m).toString());
              }

              altgroups = new StringBuffer("");
              if (numaltgroups > 0 ) {
                // The first name is appended on its own and each later one with a leading ", ",
                // giving for example "g1, g2, g3".
                altgroups.append(userAltGroupNamesVector.elementAt(useraltgroupindex).toString());
                for ( m=1;m<numaltgroups;m++) {
                  altgroups.append(", "+userAltGroupNamesVector.elementAt(useraltgroupindex+m).toString());
                }
              }

              // Alternate Value
              gmemlayoutG[crow][5] = new LayoutG(getContext(), "gmemlayoutG"+crow+"5", 1);
              // The joined list goes into the alternate column only when the user's count is above
              // zero.
              if (Integer.parseInt(userTotAltGroupsVector.elementAt(k).toString()) > 0 ) {
                gmemstringG[crow][5] = new StringG(getContext(), "gmemstringG"+crow+"5", altgroups.toString());
              }
              gmemgadgetG[crow][5] = gmemlayoutG[crow][5];
              gmemlayoutG[crow][5].setCell(0,  0, gmemstringG[crow][5]);
              gmemlayoutG[crow][5].addCellAttr(0,0,"width","150px");

              columnTable.addRow(new Gadget[]{
                                            gmemgadgetG[crow][0],gmemgadgetG[crow][1],
                                            gmemgadgetG[crow][2],gmemgadgetG[crow][3],
                                            gmemgadgetG[crow][4],gmemgadgetG[crow][5]},"row"+crow,null, types);
            }
          }

          // Print out the Unix Group information for the given group.
          for (int k=0;k<totUxgrpRecords;k++){
            // Unix group records are matched on uxgrpGroupNamesVector. The value column shows the
            // uxgrpCompartmentNamesVector entry at the same index.
            if ( groupNameConfigVector.elementAt(i).toString().compareTo(uxgrpGroupNamesVector.elementAt(k).toString()) == 0 ) {
              crow++;
     
              // PRM Group (left blank)
              gmemlayoutG[crow][0] = new LayoutG(getContext(), "gmemlayoutG"+crow+"0", 1);
              gmemstringG[crow][0] = new StringG(getContext(), "gmemstringG"+crow+"0", "");
              gmemgadgetG[crow][0] = gmemlayoutG[crow][0];
              gmemlayoutG[crow][0].setCell(0,  0, gmemstringG[crow][0]);
              gmemlayoutG[crow][0].addCellAttr(0,0,"align","left");
              gmemlayoutG[crow][0].addCellAttr(0,0,"width","125px");

              // PRMID 
              gmemlayoutG[crow][1] = new LayoutG(getContext(), "gmemlayoutG"+crow+"1", 1);
              gmemstringG[crow][1] = new StringG(getContext(), "gmemstringG"+crow+"1", "");
              gmemgadgetG[crow][1] = gmemlayoutG[crow][1];
              gmemlayoutG[crow][1].setCell(0,  0, gmemstringG[crow][1]);
              gmemlayoutG[crow][1].addCellAttr(0,0,"align","right");
              gmemlayoutG[crow][1].addCellAttr(0,0,"width","50px");

              // Group Types
              gmemlayoutG[crow][2] = new LayoutG(getContext(), "gmemlayoutG"+crow+"2", 1);
              gmemstringG[crow][2] = new StringG(getContext(), "gmemstringG"+crow+"2", "");
              gmemgadgetG[crow][2] = gmemlayoutG[crow][2];
              gmemlayoutG[crow][2].setCell(0,  0, gmemstringG[crow][2]);
              gmemlayoutG[crow][2].addCellAttr(0,0,"align","right");
              gmemlayoutG[crow][2].addCellAttr(0,0,"width","50px");

              // Record Type
              gmemlayoutG[crow][3] = new LayoutG(getContext(), "gmemlayoutG"+crow+"3", 1);
              gmemstringG[crow][3] = new StringG(getContext(), "gmemstringG"+crow+"3", "Unix Group");
              gmemgadgetG[crow][3] = gmemlayoutG[crow][3];
              gmemlayoutG[crow][3].setCell(0,  0, gmemstringG[crow][3]);
              gmemlayoutG[crow][3].addCellAttr(0,0,"width","50px");

              // Value
              gmemlayoutG[crow][4] = new LayoutG(getContext(), "gmemlayoutG"+crow+"4", 1);
              gmemstringG[crow][4] = new StringG(getContext(), "gmemstringG"+crow+"4", uxgrpCompartmentNamesVector.elementAt(k).toString());
              gmemgadgetG[crow][4] = gmemlayoutG[crow][4];
              gmemlayoutG[crow][4].setCell(0,  0, gmemstringG[crow][4]);
              gmemlayoutG[crow][4].addCellAttr(0,0,"width","50px");

              // Alternate Value
              gmemlayoutG[crow][5] = new LayoutG(getContext(), "gmemlayoutG"+crow+"5", 1);
              gmemstringG[crow][5] = new StringG(getContext(), "gmemstringG"+crow+"5", "");
              gmemgadgetG[crow][5] = gmemlayoutG[crow][5];
              gmemlayoutG[crow][5].setCell(0,  0, gmemstringG[crow][5]);
              gmemlayoutG[crow][5].addCellAttr(0,0,"width","150px");

              columnTable.addRow(new Gadget[]{
                                            gmemgadgetG[crow][0],gmemgadgetG[crow][1],
                                            gmemgadgetG[crow][2],gmemgadgetG[crow][3],
                                            gmemgadgetG[crow][4],gmemgadgetG[crow][5]},"row"+crow,null, types);
            }
          }
         }
         }
         // The column table is placed whether or not any rows were added, so with no records it
         // shows only its headers.
         resmanLayout.setCell(row++, 0, columnTable);
      return resmanLayout;
                                                                                               
  }

  /**
   * A static heading, shared by all instances and shown in the top-left cell of the constructor's
   * layout.
   */
  private static final Text[] descriptionText = new Text[]{
      new Text( Text.Type.HEAD, "PRM Group Membership: Compartment, Application, User, and Unix Group Records")};

  /**
   * The caption used on both the check table and the unavailable notice.
   */
  private String prmCaption = "PRM Group Membership Information";

  private String helpLabel = "?";

  private String helpHoverLabel = "Help";

  private String viewStatusLabel = "Back To View PRM Status";

  /**
   * The target of the back button shown with the check table and above the membership table.
   */
  private String viewStatusURL = "/respar_serv/servlet/ResourcePartitionServlet";

  private String grpMembershipURL = "/respar_serv/servlet/GroupMembershipServlet";

  private String grpMembershipLabel = ">> Show PRM Group Membership Rules...";

  private String serviceCaption = "Wbem Communication Information";

  private String serviceInfo = "Service Information :";

  private String configInfo = "Configuration Information :";

  private String statsInfo = "Statistics Information :";

  private String capInfo = "Capability Information :";

  private String wbemAppearSuccess = "Wbem Communication Appears Successful: ";

  private String wbemAppearSuccessNoData = "Wbem Communication Appears Successful, but no information could be extracted : ";

  private String wbemCommStatus= "Wbem Communication Status: ";

  private String wbemSuccess = " (Only a \"0\" at each position indicates communication success)";

  private String wbemSuccessElement = " Only \"0\" indicates success retrieving the element.";

  /**
   * The hint added when all three of a provider's codes are 0.
   */
  private String checkPrm = "Check to see if a PRM Configuration is loaded. Run: /opt/prm/bin/prmconfig -ief <configfile>";

  /**
   * The hint added when the service provider's connect and close codes are 0 but its enumerate
   * code is not.
   */
  private String checkProviderService = "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -S to verify";

  private String checkProviderStats = "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -s to verify";

  /**
   * The hint added when the availability provider's connect and close codes are 0 but its
   * enumerate code is not.
   */
  private String checkProviderAvail = "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -a to verify";

  /**
   * Used for the configuration provider's enumerate case and also in the unavailable notice shown
   * when reading the membership data throws.
   */
  private String checkProviderConfig = "Check to see if the PRM Wbem Provider has been installed. Run: /opt/prm/lbin/wbeminfo -c -f <configfile>  to verify";

}
