/*
 * Builds a two-column web page that shows the details of one group, chosen by the "groupname" and
 * "groupid" request parameters, or shows a WBEM diagnostic table when the data cannot be fetched.
 * The constructor first runs four probes on one MonitorData instance (service, availability,
 * statistics, configuration) and keeps the connect, enumerate and close codes of each. If any
 * probe throws, only the diagnostic table is shown. Otherwise the constructor copies MonitorData's
 * lists into the Vector fields, and the private builders read those fields as parallel lists
 * indexed together. Those builders are getGroupPropertyTable, which nests the Unix group and user
 * tables, and getApplicationTable. Every builder therefore depends on the fields the constructor
 * has already filled.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.GoToAction;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.DetailTableG;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.LinkG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.ScrollableRegionG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.sdk.Text;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MonitorContentsProperty extends LayoutG {
    /**
     * The escaped quotes are part of the value, so when it is spliced into "showHelp(...)" the
     * path reaches the JavaScript call as a quoted string literal.
     */
    private String mcpHelp = "\"/help/respar/en/overview.html\"";
    private String helpLabel = "?";
    private String helpHoverLabel = "Help";
    /**
     * Label of the only button in the back button group; pressing it goes to viewStatusURL through
     * a GoToAction.
     */
    private String viewStatusLabel = "Back To View PRM Status";
    private String viewStatusURL =
         "/respar_serv/servlet/ResourcePartitionServlet";    

    /**
     * Target of the link that the success path puts in the right-hand cell beside the group table;
     * the failure views never show it.
     */
    private String grpMembershipURL =
         "/respar_serv/servlet/GroupMembershipServlet";    
    private String grpMembershipLabel =
         ">> Show PRM Group Membership Rules...";    
    private String serviceCaption =
         "Wbem Communication Information";
    private String serviceInfo = "Service Information :";
    private String configInfo = "Configuration Information :";
    private String statsInfo = "Statistics Information :";
    private String capInfo = "Capability Information :";
    private String wbemAppearSuccess =
         "Wbem Communication Appears Successful: ";
    private String wbemAppearSuccessNoData =
         "Wbem Communication Appears Successful, but no information " +
             "could be extracted : ";
    private String wbemCommStatus =
         "Wbem Communication Status: ";
    /**
     * Appended after the three status codes, which are concatenated with no separator, so all-zero
     * codes read as "000".
     */
    private String wbemSuccess =
         " (Only a \"0\" at each position indicates communication success)";
    private String wbemSuccessElement =
         " Only \"0\" indicates success retrieving the element.";
    /**
     * Hint shown when connect, enumerate and close all returned 0 but a probe still failed.
     */
    private String checkPrm =
         "Check to see if a PRM Configuration is loaded. " + 
         "Run: /opt/prm/bin/prmconfig -ief <configfile>";

    /**
     * Each checkProvider* hint is shown for one probe when connect and close returned 0 but
     * enumerate did not.
     */
    private String checkProviderService =
         "Check to see if the PRM Wbem Provider has been " +
             "installed. Run: /opt/prm/lbin/wbeminfo -S to verify";

    private String checkProviderConfig =
         "Check to see if the PRM Wbem Provider has been " +
             "installed. Run: /opt/prm/lbin/wbeminfo -c -f <configfile>  " + 
             "to verify";

    private String checkProviderStats =
         "Check to see if the PRM Wbem Provider has been " +
             "installed. Run: /opt/prm/lbin/wbeminfo -s to verify";

    private String checkProviderAvail =
         "Check to see if the PRM Wbem Provider has been " +
             "installed. Run: /opt/prm/lbin/wbeminfo -a to verify";

    private int wbem_conn = -1;
    private int wbem_enum = -1;
    private int wbem_close = -1;

    /**
     * Per-probe codes; -2 means the probe never stored a value, and the constructor overwrites
     * them with monitordata's codes whether or not the probe throws.
     */
    private int wbem_conn_avail = -2;
    private int wbem_enum_avail = -2;
    private int wbem_close_avail = -2;

    private int wbem_conn_stats = -2;
    private int wbem_enum_stats = -2;
    private int wbem_close_stats = -2;

    private int wbem_conn_config = -2;
    private int wbem_enum_config = -2;
    private int wbem_close_config = -2;

    private int wbem_conn_service = -2;
    private int wbem_enum_service = -2;
    private int wbem_close_service = -2;

    private int wbem_prop_avail[] = new int[40];
    private int wbem_prop_service[] = new int[40];
    private int wbem_prop_stats[] = new int[40];
    private int wbem_prop_config[] = new int[40];

    /**
     * Probe results: 1 when the probe returned, 0 when it threw, -2 until the probe runs; only a 0
     * switches the page to the diagnostic table.
     */
    private int avail_avail = -2;
    private int avail_service = -2;
    private int avail_stats = -2;
    private int avail_config = -2;
    private MonitorData monitordata = null;
    private String req_groupname=null;
    private String req_groupid=null;
    private int maxprmgroups = 64;
    /**
     * Positions of the requested group in the statistics and configuration name lists;
     * getGroupPropertyTable sets them, and they keep 0 when no name matches.
     */
    private int statsIdIndex=0;
    private int configIdIndex=0;
    /**
     * Flags and counts copied from monitordata; the group table compares each flag against 1 to
     * decide which sections it shows.
     */
    private int totAppRecords=0;
    private int sharedMrgsAvail=0;
    private int mrgsAvail=0;
    private int memManagerEnabled=0;
    private int saferAvail=0;
    private int diskManagerEnabled=0;

    /**
     * These start empty and are replaced by MonitorData's lists on the success path; the builders
     * treat lists that share a prefix (app*, user*, disk*, mem*, mrg*, shmem*, safer*, uxgrp*) as
     * parallel arrays indexed by the same position.
     */
    private Vector groupHtEnabledVector = new Vector();
    private Vector shmemGroupNamesVector=new Vector();
    private Vector shmemSharesVector=new Vector();
    private Vector groupNameConfigVector=new Vector();
    private Vector groupIdsConfigVector=new Vector();
    private Vector groupNameVector=new Vector();
    private Vector memGroupNamesVector=new Vector();
    private Vector memGroupNamesConfigVector=new Vector();
    private Vector memGroupIdsVector=new Vector();
    private Vector mrgGroupNamesVector=new Vector();
    private Vector mrgGroupIdsVector=new Vector();
    private Vector groupIdsVector=new Vector();
    private Vector appNamesVector=new Vector();
    private Vector appGroupNamesVector=new Vector();
    private Vector appAltNamesVector=new Vector();
    private Vector groupCpuCapsVector=new Vector();
    private Vector groupSharesVector=new Vector();
    private Vector memSharesVector=new Vector();
    private Vector memCapsVector=new Vector();
    private Vector cpuEntsVector=new Vector();
    private Vector mrgEntsVector=new Vector();
    private Vector memEntsVector=new Vector();
    private Vector memUpperBoundsVector=new Vector();
    private Vector saferGroupNamesVector=new Vector();
    private Vector saferCompartmentNamesVector=new Vector();
    private Vector diskGroupNamesStatsVector=new Vector();
    private Vector diskGroupIdsStatsVector=new Vector();
    private Vector diskRowSizesVector=new Vector();
    private Vector diskEntsVector=new Vector();
    private Vector diskDevicesVector=new Vector();
    private Vector userNamesVector=new Vector();
    private Vector userInitialGroupNamesVector=new Vector();
    private Vector userTotAltGroupsVector=new Vector();
    private Vector userAltGroupNamesVector=new Vector();
    private Vector uxgrpGroupNamesVector=new Vector();
    private Vector uxgrpCompartmentNamesVector=new Vector();
    private String prmAppRecord="PRM Group Application Record";
    private String prmAltAppName="Alternate Name";
    private String noAppRecsFound="No Application Records found for Group";
    private String prmGrpDetail="PRM Group Properties Detail";

    /**
     * Heading text turned into the StringG placed in the top-left cell.
     */
    private static final Text propertydescriptionText[] = {
            new Text(Text.Type.HEAD, "PRM Group Property Detail"),
    };

    /**
     * Lays out the page in a fixed row order: row 0 holds the description and the help button, row
     * 1 the back button, and row 2 either a diagnostic table or the group table with the link
     * column. It returns early from both failure branches, so the link layout and the application
     * table appear only when every fetch succeeds.
     */
    public MonitorContentsProperty(Context context, String name) {

        // The 2 gives this layout two columns: column 0 holds the main content and column 1 holds
        // the help button and the link layout.
        super(context, name, 2);

        int row = 0;
        int hrNum = 0;
        int linkrow=0;

        // Kept in fields because getApplicationTable, getUnixGroupsDetail and
        // getUsersPropertyDetail compare against req_groupname.
        req_groupname = ((ContextImpl)context).getParameter("groupname");
        req_groupid = ((ContextImpl)context).getParameter("groupid");

        StringG propertydescriptionStringG =
            Text.createStringG(context,
                               "" + this.getName() + "_propertydescriptionStringG",
                               propertydescriptionText);

        // Help button with tooltip
        InvokeJSMethodNotifier mhelpNotifier =
            new InvokeJSMethodNotifier("showHelp(" + mcpHelp + ")");

        // TERTIARY size with "?" as its label; the title set next is the hover text.
        ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton",
          helpLabel, mhelpNotifier, ButtonG.Size.TERTIARY);
        mhelpButton.setTitle(helpHoverLabel);

        // layout the title row
        addCellAttr(row, 1, "align", "left");
        // row is still 0 here, so the help button shares row 0 with the description that is placed
        // below.
        setCell(row, 1, mhelpButton);

	//-------------------- Display Status link

        ButtonGroupG backbuttonGroup = new ButtonGroupG(getContext(), 
                                                    "backbuttongroup");

        // Go to res par status view
        GoToAction resparAction = new GoToAction(viewStatusURL);
        // The button navigates through an ActionNotifier wrapping the GoToAction, not through a
        // plain link.
        ActionNotifier resparNotifier = new ActionNotifier(resparAction);
        NotifierButtonG respargotoButton =
            new NotifierButtonG(getContext(), "backrespargotobutton",
                                viewStatusLabel, resparNotifier);

        backbuttonGroup.addButton(respargotoButton);
        
        // add link to membership rules

        LinkG showGrpRulesURL =
        new LinkG(context, "showGrpRulesURL", grpMembershipURL,
                  grpMembershipLabel);

        // One-column layout filled now but attached only on the success path, next to the group
        // table.
        LayoutG monitorLinksLayout = new LayoutG(context, "monitorLinksLayout", 1);
        monitorLinksLayout.setCell(linkrow++, 0, showGrpRulesURL);
        
        // add the description
        addCellAttr(row, 0, "align", "left");
        // row++ moves to row 1 after the description, so the back button group lands in the row
        // below it.
        setCell(row++, 0, propertydescriptionStringG);
        
        // add the button
        addCellAttr(row, 0, "align", "right");
        setCell(row++, 0, backbuttonGroup);
        // All four probes and the later data getters run on this one instance, and each probe's
        // codes are read from it right after its own call.
        monitordata = new MonitorData("MonitorContentsProperty");
        // Service Mgmt Availability check
        try {
            // In both branches the codes are read after the call, so a thrown exception still
            // leaves the diagnostic table with whatever codes the failed attempt stored.
            monitordata.getwbemResParService();
            wbem_conn_service=monitordata.get_wbem_conn();
            wbem_enum_service=monitordata.get_wbem_enum();
            wbem_close_service=monitordata.get_wbem_close();
            avail_service = 1;
        }
        catch (Exception rpnpe) {
            wbem_conn_service=monitordata.get_wbem_conn();
            wbem_enum_service=monitordata.get_wbem_enum();
            wbem_close_service=monitordata.get_wbem_close();
            avail_service = 0;
        }
        // Availability check
        try {
            // Same pattern as the service probe, for the availability (capability) data shown
            // under capInfo.
            monitordata.getwbemResParAvail();
            wbem_conn_avail=monitordata.get_wbem_conn();
            wbem_enum_avail=monitordata.get_wbem_enum();
            wbem_close_avail=monitordata.get_wbem_close();
            avail_avail = 1;
        }
        catch (Exception rpnpe) {
            wbem_conn_avail=monitordata.get_wbem_conn();
            wbem_enum_avail=monitordata.get_wbem_enum();
            wbem_close_avail=monitordata.get_wbem_close();
            avail_avail = 0;
        }

        // Stats availability

        try {
            // Statistics probe; its results feed the statsInfo rows of the diagnostic table.
            monitordata.getwbemResParStats("5", "1");
            wbem_conn_stats=monitordata.get_wbem_conn();
            wbem_enum_stats=monitordata.get_wbem_enum();
            wbem_close_stats=monitordata.get_wbem_close();
            avail_stats = 1;
        }
        catch (Exception rpnpe) {
            wbem_conn_stats=monitordata.get_wbem_conn();
            wbem_enum_stats=monitordata.get_wbem_enum();
            wbem_close_stats=monitordata.get_wbem_close();
            avail_stats = 0;
        }

        // Config Availability check
        try {
            // The configuration file name comes from monitordata itself, so a failure while
            // fetching the name also lands in the catch and marks config unavailable.
            String serviceConfigFile = monitordata.getserviceConfigFile();
            monitordata.getwbemResParConfig(serviceConfigFile);
            wbem_conn_config=monitordata.get_wbem_conn();
            wbem_enum_config=monitordata.get_wbem_enum();
            wbem_close_config=monitordata.get_wbem_close();
            avail_config = 1;
        }
        catch (Exception rpnpe) {
            wbem_conn_config=monitordata.get_wbem_conn();
            wbem_enum_config=monitordata.get_wbem_enum();
            wbem_close_config=monitordata.get_wbem_close();
            avail_config = 0;
        }

        // Check for Mgmt Avail
        if ((avail_config == 0) || (avail_avail == 0) || (avail_service == 0) ||
               (avail_stats == 0))
        {
            // The four sections follow a fixed order: service, config, stats, capability. Each
            // section gives a summary row of its three codes plus at most one hint row.
            DetailTableG serviceTableG =
                       new DetailTableG(getContext(), "" + this.getName() + "availproperty" + "_detailtableG");

            serviceTableG.setCaption(serviceCaption);
            serviceTableG.addRow(serviceInfo,

                                     wbemCommStatus +
                                     wbem_conn_service +
                                     wbem_enum_service +
                                     wbem_close_service + wbemSuccess);
            // Example: codes 0,0,0 print "000" and add the hint to check that a configuration is
            // loaded, because the link worked but the probe still failed.
            if ((wbem_conn_service == 0) && (wbem_enum_service == 0) &&
                (wbem_close_service == 0))
                      serviceTableG.addRow(wbemAppearSuccess, checkPrm);

            // Example: codes 0,1,0 print "010" and add the provider-install hint for this probe,
            // because the connection opened and closed but enumeration returned non-zero.
            if ((wbem_conn_service == 0) && (wbem_enum_service != 0) &&
                (wbem_close_service == 0))
                      serviceTableG.addRow(wbemAppearSuccessNoData, checkProviderService);

            serviceTableG.addRow(configInfo,

                                     wbemCommStatus +
                                     wbem_conn_config +
                                     wbem_enum_config +
                                     wbem_close_config + wbemSuccess);
            if ((wbem_conn_config == 0) && (wbem_enum_config == 0) &&
                (wbem_close_config == 0))
                      serviceTableG.addRow(wbemAppearSuccess, checkPrm);

            if ((wbem_conn_config == 0) && (wbem_enum_config != 0) &&
                (wbem_close_config == 0))
                      serviceTableG.addRow(wbemAppearSuccessNoData, checkProviderConfig);

            serviceTableG.addRow(statsInfo,

                                     wbemCommStatus +
                                     wbem_conn_stats +
                                     wbem_enum_stats +
                                     wbem_close_stats + wbemSuccess);
            if ((wbem_conn_stats == 0) && (wbem_enum_stats == 0) &&
                (wbem_close_stats == 0))
                      serviceTableG.addRow(wbemAppearSuccess, checkPrm);

            if ((wbem_conn_stats == 0) && (wbem_enum_stats != 0) &&
                (wbem_close_stats == 0))
                      serviceTableG.addRow(wbemAppearSuccessNoData, checkProviderStats);

            serviceTableG.addRow(capInfo,

                                     wbemCommStatus +
                                     wbem_conn_avail +
                                     wbem_enum_avail +
                                     wbem_close_avail + wbemSuccess);
            if ((wbem_conn_avail == 0) && (wbem_enum_avail == 0) &&
                (wbem_close_avail == 0))
                      serviceTableG.addRow(wbemAppearSuccess, checkPrm);

            if ((wbem_conn_avail == 0) && (wbem_enum_avail != 0) &&
                (wbem_close_avail == 0))
                      serviceTableG.addRow(wbemAppearSuccessNoData, checkProviderAvail);

            // row is 2 here; returning skips the success layout and the table attributes set at
            // the end.
            setCell(row, 0, serviceTableG);
            return;
        }
        else {
            try {
                // Every getter runs inside one try, so any exception drops all fetched data and
                // shows the element-level diagnostic table.
                diskManagerEnabled = monitordata.getdiskManagerEnabled();
                mrgsAvail = monitordata.getmrgsAvail();
                memManagerEnabled = monitordata.getmemManagerEnabled();
                saferAvail = monitordata.getsaferAvail();
                sharedMrgsAvail = monitordata.getsharedMrgsAvail();
                totAppRecords = monitordata.gettotAppRecords();
                appNamesVector = monitordata.getappNamesVector();
                appGroupNamesVector = monitordata.getappGroupNamesVector();
                appAltNamesVector = monitordata.getappAltNamesVector();
                maxprmgroups = monitordata.getmaxFssGroups();
                groupNameVector=monitordata.getgroupNameVector();
                groupIdsVector=monitordata.getgroupIdsVector();
                groupNameConfigVector=monitordata.getgroupNameConfigVector();
                // The value of getgroupIdsConfigVector is stored in groupIdsVector, not in
                // groupIdsConfigVector.
                groupIdsVector=monitordata.getgroupIdsConfigVector();
                groupCpuCapsVector=monitordata.getgroupCpuCapsVector();
                groupSharesVector=monitordata.getgroupSharesVector();
                shmemGroupNamesVector=monitordata.getshmemGroupNamesVector();
                shmemSharesVector=monitordata.getshmemSharesVector();
                memGroupNamesConfigVector=
                                        monitordata.getmemGroupNamesConfigVector(); 
                mrgGroupNamesVector=monitordata.getmrgGroupNamesVector();
                memGroupNamesVector=monitordata.getmemGroupNamesVector();
                memGroupIdsVector=monitordata.getmemGroupIdsVector();
                mrgGroupIdsVector=monitordata.getmrgGroupIdsVector();
                memSharesVector=monitordata.getmemSharesVector();
                memCapsVector=monitordata.getmemCapsVector();
                cpuEntsVector=monitordata.getcpuEntsVector();
                mrgEntsVector=monitordata.getmrgEntsVector();
                memEntsVector=monitordata.getmemEntsVector();
                memUpperBoundsVector=monitordata.getmemUpperBoundsVector();
                groupHtEnabledVector=monitordata.getgroupHtEnabledVector();
                saferGroupNamesVector=monitordata.getsaferGroupNamesVector();
                saferCompartmentNamesVector=
                                        monitordata.getsaferCompartmentNamesVector();
                diskGroupNamesStatsVector=
                                        monitordata.getdiskGroupNamesStatsVector();
                diskGroupIdsStatsVector=monitordata.getdiskGroupIdsStatsVector();
                diskRowSizesVector=monitordata.getdiskRowSizesVector();
                diskEntsVector=monitordata.getdiskEntsVector();
                diskDevicesVector=monitordata.getdiskDevicesVector();
                userNamesVector=monitordata.getuserNamesVector();
                userInitialGroupNamesVector=
                                        monitordata.getuserInitialGroupNamesVector();
                userTotAltGroupsVector=monitordata.getuserTotAltGroupsVector();
                userAltGroupNamesVector=monitordata.getuserAltGroupNamesVector();
                uxgrpGroupNamesVector=monitordata.getuxgrpGroupNamesVector();
                uxgrpCompartmentNamesVector =
                                    monitordata.getuxgrpCompartmentNamesVector();
            }
            catch (Exception nperespar) {
                // Unlike the early table, this one has no statistics summary row and no hint rows;
                // instead it lists every element's return code for the four property groups.
                DetailTableG serviceTableG =
                       new DetailTableG(getContext(), "" + this.getName() + "nperesparproperty" + "_detailtableG");

                serviceTableG.setCaption(serviceCaption);
                serviceTableG.addRow(serviceInfo,

                                     wbemCommStatus +
                                     wbem_conn_service +
                                     wbem_enum_service +
                                     wbem_close_service + wbemSuccess);
                serviceTableG.addRow(configInfo,

                                     wbemCommStatus +
                                     wbem_conn_config +
                                     wbem_enum_config +
                                     wbem_close_config + wbemSuccess);
                serviceTableG.addRow(capInfo,
                                     wbemCommStatus +
                                     wbem_conn_avail +
                                     wbem_enum_avail +
                                     wbem_close_avail + wbemSuccess);
                serviceTableG.addRow("Individual Wbem Configuration elements " + 
                                     "follow. ", wbemSuccessElement);
                // The loop bound comes from the matching *_index getter, and the values come from
                // the array that monitordata returns.
                int wbem_prop_config[] = new int[monitordata.get_wbem_prop_config_index()];
                wbem_prop_config = monitordata.get_wbem_prop_config();
                // Each element row shows its position x and its integer return code; for example,
                // 3 recorded elements give rows "Wbem Element: 0" to "Wbem Element: 2".
                for (int x = 0; x < monitordata.get_wbem_prop_config_index(); x++) {
                    serviceTableG.addRow ("Wbem Element: " + x,
                                          "Return Result: " +
                                          wbem_prop_config[x]);
                }
                serviceTableG.addRow("Individual Wbem Statistics elements " + 
                                     "follow. ", wbemSuccessElement);
                int wbem_prop_stats[] = new int[monitordata.get_wbem_prop_stats_index()];
                wbem_prop_stats = monitordata.get_wbem_prop_stats();
                for (int x = 0; x < monitordata.get_wbem_prop_stats_index(); x++) {
                    serviceTableG.addRow ("Wbem Element: " + x,
                                          "Return Result: " +
                                          wbem_prop_stats[x]);
                }
                serviceTableG.addRow("Individual Wbem Service elements " + 
                                     "follow. ", wbemSuccessElement);
                int wbem_prop_service[] = new int[monitordata.get_wbem_prop_service_index()];
                wbem_prop_service = monitordata.get_wbem_prop_service();
                for (int x = 0; x < monitordata.get_wbem_prop_service_index(); x++) {
                    serviceTableG.addRow ("Wbem Element: " + x,
                                          "Return Result: " +
                                          wbem_prop_service[x]);
                }
                serviceTableG.addRow("Individual Wbem ResPar Availability " + 
                                     "elements follow. ", wbemSuccessElement);
                int wbem_prop_avail[] = new int[monitordata.get_wbem_prop_avail_index()];
                wbem_prop_avail = monitordata.get_wbem_prop_avail();
                for (int x = 0; x < monitordata.get_wbem_prop_avail_index(); x++) {
                    serviceTableG.addRow ("Wbem Element: " + x,
                                          "Return Result: " +
                                          wbem_prop_avail[x]);
                }
                // Placed at row 2, the same row the success layout would use.
                setCell(row++, 0, serviceTableG);
                return;
            }
            // Group table and link layout share row 2; row++ runs only on the second call, so the
            // application table goes to row 3.
            setCell(row, 0, getGroupPropertyTable());
            // add link to monitor links layout
            setCell(row++, 1, monitorLinksLayout); 

            // add the data table for application records
            setCell(row++, 0, getApplicationTable());
            // Page-level table attributes are set only on the success path.
            addTableAttr("width", "650");
            addTableAttr("cellspacing", "5");
            addTableAttr("cellpadding", "5");
        }
    }

    /**
     * Builds a two-column table of the application names and alternate names recorded for
     * req_groupname, inside a two-column layout 460 wide. appNamesVector, appGroupNamesVector and
     * appAltNamesVector are read as parallel lists, and a group with no records gets a single
     * placeholder row.
     */
    private Gadget getApplicationTable(){

	LayoutG memresmanLayout;
	memresmanLayout = new LayoutG(getContext(), "memresmanLayout", 2);
	memresmanLayout.addTableAttr("border","0");
	memresmanLayout.addTableAttr("width","460");

	int row = 0;

        ColumnTableG columnTable =
         new ColumnTableG(getContext(), "memcolumntable", 2);
        String[] headers={prmAppRecord,
                            prmAltAppName
			};
	columnTable.setTableHeaders(headers);

	List types = new ArrayList();
	types.add("type1");
	int rec_count=0;

        // First pass only counts matches so the gadget arrays can be sized; each match later fills
        // exactly one row.
        for (int j=0; j < (appGroupNamesVector.size()); j++) {
            if (req_groupname.compareTo(appGroupNamesVector.
                                        elementAt(j).toString()) == 0) {
                rec_count++;
            }
        }
        // With no match the table still gets one row: the "no records" message and "NA".
        if (rec_count == 0) {
            StringG emptystringG[] = new StringG[2];
            LayoutG emptylayout0[] = new LayoutG[2];
            emptystringG[0] = new StringG(getContext(), "emptystringGApp0",
                                               noAppRecsFound);
            emptystringG[1] = new StringG(getContext(), "emptystringGApp1",
                                               "NA");
            columnTable.addRow(new Gadget[]{emptystringG[0], emptystringG[1]});
        }
        else {
            Gadget appgadgetG[][] = new Gadget[rec_count][2];
            StringG appstringG[][] = new StringG[rec_count][2];
            LayoutG applayoutG[][] = new LayoutG[rec_count][2];

            // crow starts at -1 and is incremented before use, so the first match fills row 0; it
            // advances only on matches, so it stays below rec_count as long as both passes match
            // the same entries.
            int crow=-1;
            for (int j=0; j < (appNamesVector.size()); j++) {
                if (req_groupname.compareTo(appGroupNamesVector.
                                            elementAt(j).toString()) == 0) {
                    crow++;
                    // crow goes into every gadget name so the names stay unique; for example, the
                    // second match produces "applayoutG10" and "applayoutG11".
                    applayoutG[crow][0] = new LayoutG(getContext(), "applayoutG" +
                                                 crow + "" + 0, 1);
                    appstringG[crow][0] = new StringG(getContext(), "appstringG" +
                                                 crow + "" +  0,
                                               appNamesVector.elementAt(j).
                                               toString());
                    appgadgetG[crow][0] = applayoutG[crow][0];
                    applayoutG[crow][0].setCell(0, 0, appstringG[crow][0]);
                    applayoutG[crow][1] = new LayoutG(getContext(), "applayoutG" +
                                                 crow + "" +  1, 1);
                    appstringG[crow][1] = new StringG(getContext(), "appstringG" +
                                                 crow + "" + 1 ,
                                               appAltNamesVector.elementAt(j).
                                               toString());
                    appgadgetG[crow][1] = applayoutG[crow][1];
                    applayoutG[crow][1].setCell(0, 0, appstringG[crow][1]);
                        // Each matched record becomes one table row: the name in column 0 and the
                        // alternate name in column 1, both wrapped in one-cell layouts.
                        columnTable.addRow(new Gadget[]{appgadgetG[crow][0], appgadgetG[crow][1]});
                }
            }
	}
	// The column table is the layout's only cell, at row 0, column 0.
	memresmanLayout.setCell(row++, 0, columnTable);

	return memresmanLayout;
    }

    // start group properties table 
    private Gadget getGroupPropertyTable(){

        double cpu_shares = 0.0;
        double mem_shares = 0.0;
        double mem_cap = 0.0;
        int rec_found = 0;

        // Reads the parameters again, not the fields; the nested Unix group and user tables match
        // on the field req_groupname.
        String req_groupname1 = ((ContextImpl)getContext()).getParameter("groupname");
        String req_groupid1 = ((ContextImpl)getContext()).getParameter("groupid");
	LayoutG groupPropLayout = new LayoutG(getContext(), "groupPropLayout", 2);
	groupPropLayout.addTableAttr("width","450");

        int row = 0;
        // format to 2 decimal places
        String format1 = "########0.00";
        // The pattern gives at least one integer digit and exactly two decimals; for example, the
        // string "12.5" is parsed as a float and shown as "12.50".
        DecimalFormat fm1 = new DecimalFormat(format1);

        // No break, so if a name appears twice the last index wins; with no match statsIdIndex
        // keeps its current value, which is 0 on the first call.
        for (int j=0; j < (groupNameVector.size()); j++) {
            if (req_groupname1.compareTo(groupNameVector.
                                        elementAt(j).toString()) == 0) {
                statsIdIndex = j;
            }
        }
        // Same last-match rule in the configuration list; this index selects the CPU cap and the
        // LCPU state further down.
        for (int j=0; j < (groupNameConfigVector.size()); j++) {
            if (req_groupname1.compareTo(groupNameConfigVector.
                                        elementAt(j).toString()) == 0) {
                configIdIndex = j;
            }
        }
        // find the index for memory property (mem cap) for this group
        int memGroupNamesConfigIndex = -1;
        // Memory caps are indexed through their own configuration name list. With no match the
        // index stays -1: the group has no memory record, so it has no memory cap.
        for (int j=0; j < (memGroupNamesConfigVector.size()); j++) {
            if (req_groupname1.compareTo(memGroupNamesConfigVector.
                                        elementAt(j).toString()) == 0) {
                memGroupNamesConfigIndex = j;
            }
        }
            // group property details
            DetailTableG groupTableG =
               new DetailTableG(getContext(), "" + this.getName() + "_groupdetailtableG");

            // add caption
            groupTableG.setCaption(prmGrpDetail);
            groupTableG.addRow ("                 Group Name:",  req_groupname1);
            // A group ID of "-1", compared case-insensitively, is shown as a hierarchical group
            // instead of a number.
            if (req_groupid1.equalsIgnoreCase("-1"))
               groupTableG.addRow ("                      PRMID:", 
                                      "Hierarchical Group");
            else
               groupTableG.addRow ("                      PRMID:",  req_groupid1);
            // cpu ent
            // If PRM_SYS, CPU Ent is not applicable
            if (req_groupname1.compareTo("(PRM_SYS)") == 0)
               groupTableG.addRow ("            CPU Entitlement:",  "Not Applicable");
            else
               groupTableG.addRow ("            CPU Entitlement:", fm1.format(Float.valueOf(cpuEntsVector.
                                       elementAt(statsIdIndex).toString()).floatValue()) + "%"); 

            // cpu cap
           if (req_groupname1.compareTo("(PRM_SYS)") == 0)
               groupTableG.addRow ("          Per Group CPU Cap:",  "Not Applicable");
           else {
             // Per-Group CPU Cap
             if (groupCpuCapsVector.elementAt(configIdIndex).toString().
                                 equalsIgnoreCase("-1"))
               groupTableG.addRow ("          Per Group CPU Cap:",  "No CPU Cap specified "); 
             else
               groupTableG.addRow ("          Per Group CPU Cap:",  groupCpuCapsVector.
                                                elementAt(configIdIndex).toString() + "%"); 
           }

            // memory
            // HPSPU memory manager vs non-HPSPU

           if ((mrgsAvail == 1) && (memManagerEnabled ==1)) {
                // Adds a row for every name that matches, so a group listed twice gets two
                // entitlement rows.
                for (int j=0; j < (mrgGroupNamesVector.size()); j++) {
                    if (req_groupname1.compareTo(mrgGroupNamesVector.
                                                elementAt(j).toString()) == 0) {
                          groupTableG.addRow ("         Memory Entitlement:",  fm1.format(Float.valueOf(mrgEntsVector.
                                       elementAt(j).toString()).floatValue()) + " MB"); 
                    }
                }
            // If PRM_SYS, the memory cap is not applicable
            if (req_groupname1.compareTo("(PRM_SYS)") == 0)
               groupTableG.addRow ("                 Memory Cap:",  "Not Applicable");
            else {
                // Per-Group Memory Cap
                if (memGroupNamesConfigIndex == -1 || memCapsVector.elementAt(memGroupNamesConfigIndex).toString().
                        equalsIgnoreCase("-1"))
                   groupTableG.addRow ("                 Memory Cap:", "No Memory Cap Specified"); 
                else
                    groupTableG.addRow ("                 Memory Cap:", fm1.format(Float.valueOf(memCapsVector.elementAt(memGroupNamesConfigIndex).toString()).floatValue()) + "%"); 
            }
            }    // end if HPSPU mgr is enabled
            else {
              if (memManagerEnabled ==1) {

                // The percent variant reads memGroupNamesVector and memEntsVector as parallel
                // lists.
                for (int j=0; j < (memGroupNamesVector.size()); j++) {
                    if (req_groupname1.compareTo(memGroupNamesVector.
                                                elementAt(j).toString()) == 0) {
                          groupTableG.addRow ("         Memory Entitlement:",  fm1.format(Float.valueOf(memEntsVector.
                                       elementAt(j).toString()).floatValue()) + "%");
                    }
                }
            // If PRM_SYS, the memory cap is not applicable
            if (req_groupname1.compareTo("(PRM_SYS)") == 0)
               groupTableG.addRow ("                 Memory Cap:",  "Not Applicable");
            else {

                // Per-Group Memory Cap
                if (memGroupNamesConfigIndex == -1 || memCapsVector.elementAt(memGroupNamesConfigIndex).toString().
                        equalsIgnoreCase("-1"))
                   groupTableG.addRow ("                 Memory Cap:", "No Memory Cap Specified");
                else
                  groupTableG.addRow ("                 Memory Cap:", fm1.format(Float.valueOf(memCapsVector.elementAt(memGroupNamesConfigIndex).toString()).floatValue()) + "%");
                    }
                }
            }
            // shared memory
            // shared memory is not applicable for PRM_SYS

            if ((sharedMrgsAvail==1) && (req_groupname1.compareTo("(PRM_SYS)") != 0)) {
                for (int j=0; j < (shmemGroupNamesVector.size()); j++) {
                    if (req_groupname1.compareTo(shmemGroupNamesVector.
                                                elementAt(j).toString()) == 0) {
                          groupTableG.addRow ("              Shared Memory:",  fm1.format(Float.valueOf(
                                       shmemSharesVector.
                                       elementAt(j).toString()).floatValue()) + " MB");
                    }
                }
            }
            // ht configured state 

            if (groupHtEnabledVector.elementAt(configIdIndex).toString().
                                 compareTo("true") == 0)
                   groupTableG.addRow ("LCPU Configured State:", "Enabled");

            // Disk entitlements per device
            if ((diskManagerEnabled == 1) && (req_groupname1.compareTo("(PRM_SYS)") != 0)) {
                // Every group is taken to have the same number of devices, read from the first
                // entry of diskRowSizesVector.
                int num_volgroups = Integer.parseInt(diskRowSizesVector.elementAt(0).toString());
                // diskEntsVector is flattened row by row: device m of the group at position j is
                // at j*num_volgroups+m. For example, with 3 devices and the group at j=2, device 1
                // is element 7.
                for (int j=0; j < (diskGroupNamesStatsVector.size()); j++) {
                    if (req_groupname1.compareTo(diskGroupNamesStatsVector.
                                                elementAt(j).toString()) == 0) {

                        for (int m = 0; m < num_volgroups; m++) {
                            // The device name is taken from diskDevicesVector by m alone, so every
                            // group shares one device order.
                            groupTableG.addRow ("Disk:" +  
                                                diskDevicesVector.elementAt(m).toString() + " Entitlement:", 
                                                diskEntsVector.elementAt((j*num_volgroups)+m).toString() + "%");
                        }
                    }
                }
            }
            // Secure Compartments (SAFER)
            if ((saferAvail == 1) && (req_groupname1.compareTo("(PRM_SYS)") != 0)) {
                if (saferGroupNamesVector.size() <= 0)
                    groupTableG.addRow ("         Secure Compartment:", 
                                "No Secure Compartment Record Configured");
                else {
                      // rec_found records whether any name matched, so a single fallback row is
                      // added when none did.
                      rec_found=0;
                      for (int j=0; j < (saferGroupNamesVector.size()); j++) {
                        if (req_groupname1.compareTo(saferGroupNamesVector.
                                                    elementAt(j).toString()) == 0) {
                            rec_found=1;
                            groupTableG.addRow ("         Secure Compartment:", 
                                    saferCompartmentNamesVector.elementAt(j).toString());
                        }
                      }
                      if (rec_found == 0)
                        groupTableG.addRow ("         Secure Compartment:", 
                                "No Secure Compartment Record Configured");
                }
            }
            else
                groupTableG.addRow ("         Secure Compartment:", 
                                "Compartments Not Supported");
            // Both nested tables are added inside the group detail table, so they scroll with it.
            groupTableG.add(getUnixGroupsDetail());
            groupTableG.add(getUsersPropertyDetail());

            // The whole detail table, nested tables included, goes into a region created with 350,
            // so long user lists scroll inside the layout.
            ScrollableRegionG scrollGroupPropertyG =
            new ScrollableRegionG(getContext(), "scrollGroupPropertyDetail",
                                  groupTableG,
                                  350);
            groupPropLayout.setCell(row++, 0, scrollGroupPropertyG);
	return groupPropLayout;
    }

    /**
     * Lists the Unix group records whose group name equals req_groupname, reading
     * uxgrpGroupNamesVector and uxgrpCompartmentNamesVector as parallel lists. An empty list gives
     * one "No Unix Group Record Configured" row.
     */
    private DetailTableG getUnixGroupsDetail() {
        int row = 0;
            DetailTableG unixTableG =
               new DetailTableG(getContext(), "" + this.getName() + "_unixdetailtableG");
            if (uxgrpGroupNamesVector.size() <= 0)
                unixTableG.addRow("PRM Unix Group Record:",
                                  "No Unix Group Record Configured");
            else {
                int rec_found=0;
                // Adds one row per match; rec_found only selects the fallback row when nothing
                // matched.
                for (int j=0; j < (uxgrpGroupNamesVector.size()); j++) {
                    if (req_groupname.compareTo(uxgrpGroupNamesVector.
                                                elementAt(j).toString()) == 0) {
                            rec_found = 1;
                            unixTableG.addRow("PRM Unix Group Records:",
                                uxgrpCompartmentNamesVector.elementAt(j).toString());

                    }
                }
                if (rec_found == 0)
                    unixTableG.addRow("PRM Unix Group Records:",
                                  "No Unix Group Record Configured");
                }
            return unixTableG;
    }


    /**
     * Lists each user whose initial group is req_groupname, with that user's alternate groups
     * joined on one row. userNamesVector, userInitialGroupNamesVector and userTotAltGroupsVector
     * are parallel per-user lists. userAltGroupNamesVector holds every user's alternate group
     * names back to back, in user order.
     */
    private DetailTableG getUsersPropertyDetail(){

        int row = 0;
            // user records of the group
            DetailTableG userTableG =
               new DetailTableG(getContext(), "" + this.getName() + "_userdetailtableG");

            // add caption
            userTableG.setCaption("PRM Group User Record , Alternate Group");

            if (userNamesVector.size() <= 0)
                userTableG.addRow("No user records found for this group.","");
            else {
                int rec_found=0;
                // The loop is bounded by userNamesVector but also indexes
                // userInitialGroupNamesVector and userTotAltGroupsVector, so all three must be the
                // same length.
                for (int k=0; k < (userNamesVector.size()); k++) {
                    if (req_groupname.compareTo(userInitialGroupNamesVector.
                                                elementAt(k).toString()) == 0) {
                            rec_found = 1;
                       // find number of this user's alternate groups
                           int numaltgroups = Integer.
                                             parseInt(userTotAltGroupsVector.
                                                      elementAt(k).toString());
                       // find the alt group index into the altgroup names vector
                           int useraltgroupindex = 0;
                           // The offset sums the counts of all earlier users, matching or not,
                           // because the flattened list holds every user's names. For example,
                           // counts [2,0,3] give user 2 the offset 2, so its names are elements 2,
                           // 3 and 4.
                           for (int m = 0; m < k; m++) {
                                useraltgroupindex += Integer.
                                             parseInt(userTotAltGroupsVector.
                                                      elementAt(m).toString());
                           }
                       // put all alternate groups in one row
                           StringBuffer altgroups = new StringBuffer("");
                           // The first name is appended without a separator and the rest with ",
                           // ", so 3 names read "a, b, c".
                           if (numaltgroups > 0) {
                                altgroups.append(
                                userAltGroupNamesVector.elementAt(useraltgroupindex).toString());
                                for (int m=1; m < numaltgroups; m++) {
                                    altgroups.append(", " + userAltGroupNamesVector.elementAt(useraltgroupindex + m).toString());
                                }
                                userTableG.addRow(userNamesVector.
                                                elementAt(k).toString(),
                                              altgroups.toString());
                           }
                           else
                                userTableG.addRow(userNamesVector.
                                                elementAt(k).toString(),
                                              "No Alternate Groups Specified");
                    }
                }
                // Also covers a non-empty user list where no user has this group as initial group.
                if (rec_found == 0)
                    userTableG.addRow("No user records found for this group.","");
                }
        return userTableG;
    }
}
