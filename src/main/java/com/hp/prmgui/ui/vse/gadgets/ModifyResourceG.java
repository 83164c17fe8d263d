/*
 * Builds the page for editing existing resource records as seven tabs. Each tab shows one kind of
 * record, with a help button, the configuration file name, any queued messages, a title, errors,
 * the record table and a shared Finish/Cancel button group. The controller is taken from the
 * session and holds the current page index, the stored validation error, the first-entry flag and
 * the per-tab data. On each populate, the tab's populater saves the data of the tab being left. If
 * that data fails validation and Finish was not pressed, it keeps the previous tab selected, then
 * builds a fresh pane for the selected tab.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResData;
import com.hp.prmgui.ui.vse.ModifyResourceController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.actions.ReturnAction;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.CancelButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.DetailTableG;
import com.hp.vse.ui.glib.FinishButtonG;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.HrG;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.glib.Populater;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TabG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class ModifyResourceG extends PageG {
    /**
     * Passed to PageG as this page's name.
     */
    public static final String TABS_NAME = "modResource";

    private static final String PRM_TAB = "prm_tab";
    private static final String MEM_TAB = "mem_tab";
    private static final String DSK_TAB = "dsk_tab";
    private static final String USR_TAB = "usr_tab";
    private static final String APP_TAB = "app_tab";
    private static final String GRP_TAB = "grp_tab";
    private static final String SEC_TAB = "sec_tab";
    /**
     * A tab's position here is its page index for controller.setPage/getPage and getData.
     * getTabIndex maps a name to its index, and the error fallback maps an index back to a name.
     * Keep this order in step with tabName, tabTip and the addTab calls.
     */
    private static final String[] tabID =
    {
        PRM_TAB, MEM_TAB, DSK_TAB, USR_TAB, APP_TAB, GRP_TAB, SEC_TAB
    };

    String prefix = null;
    protected Context context = null;
    protected final VsSession session;
    protected ModifyResourceController controller = null;
    protected TabG tabs = null;
    /**
     * Next free row of the outer layout; addBlankLine and addHeading advance it.
     */
    private int row = 0;

    /**
     * Built once and placed into every tab pane by addLowerButtons, so all panes share the same
     * Finish and Cancel buttons.
     */
    protected ButtonGroupG lowerBG = null;
    protected CancelButtonG cancelButton = null;
    protected FinishButtonG doneButton = null;

    // -------------------------------------------------------------------------

    public ModifyResourceG(Context context, VsSession session,
            Action action)
    {
        super(context, TABS_NAME, "Modify Resources");
        // Messages are rendered inside each tab pane instead, through Utils.popError and
        // Utils.processErrors.
        super.setDisplayErrors(false);
        this.session = session;
        this.context = context;
        // The controller must already be in the session under "controller"; if it is missing, the
        // cast yields null and the next call throws a NullPointerException.
        this.controller = (ModifyResourceController) session.getAttribute("controller");
        controller.setClearData(true);
        controller.saveProposedFileName( controller.getFileName());
        // Used to build distinct gadget names for the outer layout, its rows and the button group.
        prefix = this.getName();
        makeForm();

        // lower button group
        lowerBG = new ButtonGroupG(context, prefix + "_lowerB");
        // Cancel runs a ReturnAction, while Finish runs whatever action the caller supplied.
        cancelButton = new CancelButtonG(context, new ReturnAction());
        doneButton = new FinishButtonG(context, action);

        lowerBG.addButton(doneButton);
        lowerBG.addButton(cancelButton);
        lowerBG.setAlign(Gadget.Alignment.RIGHT);

        // main content
        LayoutG layout = new LayoutG(context, prefix + "_tabs", 1);
        layout.addTableAttr("border", "0");
        setContents(layout);

        // With row starting at 0, the heading takes rows 0 to 2 (blank, heading, blank), so the
        // tab gadget goes into row 3.
        addHeading(layout, "Modify Existing PRM Resource Records");

        String[] tabName =
        {
            "PRM Groups", "Memory", "Disk", "Users", "Applications",
                    "Unix Groups", "Compartments"
        };

        String[] tabTip =
        {
                "Show PRM Group Resource Records", "Show Memory Resource Records",
                "Show Disk Bandwidth Records", "Show User Records",
                "Show Application Records", "Show Unix Group Records",
                "Show Secure Compartment Records"
        };

        tabs = new TabG(context, "resourceTabs");
        // row is not advanced after the tabs, so anything added later to this layout must move
        // past row 3 first.
        layout.setCell(row, 0, tabs);
        tabs.addTab(PRM_TAB, tabName[0], tabTip[0], null);
        tabs.addTab(MEM_TAB, tabName[1], tabTip[1], null);
        tabs.addTab(DSK_TAB, tabName[2], tabTip[2], null);
        tabs.addTab(USR_TAB, tabName[3], tabTip[3], null);
        tabs.addTab(APP_TAB, tabName[4], tabTip[4], null);
        tabs.addTab(GRP_TAB, tabName[5], tabTip[5], null);
        tabs.addTab(SEC_TAB, tabName[6], tabTip[6], null);
        // The populater picks which pane the tab gadget shows and saves the data of the tab being
        // left.
        tabs.setPopulater(new Populater()
        {

            public void populate(Gadget gadget)
            {
                Context context = gadget.getContext();
                TabG t = (TabG) gadget;
    			
                // values set as default for the first try at a new page
                int prevTabIndex = -1;
                int currTabIndex = 0;
                String currTabName = t.getSelected();
                // Starts as the error stored in the controller; a failing save below can replace
                // it.
                int valError = controller.getError();
                
                // on first entry into the ModifyResource view, select the prm page
                if (controller.isFirstEntry())         
                {
                	currTabName = PRM_TAB;
            	    controller.setPage(0);
                	t.setSelected(PRM_TAB);
                }
                else
                {
                	// get the previous tab index from the controller and the current one from the form
                    prevTabIndex = controller.getPage();
                    // A name not found in tabID gives -1, and then none of the pane branches below
                    // matches.
                    currTabIndex = getTabIndex(currTabName);     
                    controller.setPage(currTabIndex);              
                }

				// save the data of the previous tab when switching tabs
                if ((prevTabIndex != -1) && (prevTabIndex != currTabIndex))
				{
					
					ResData data = controller.getData(prevTabIndex);
					int error = data.saveData(context, session);

					// keep the validation error of the saved data
					if (error > 1)
					    valError = error;
				}

				boolean finish = controller.wasFinish();
				// Example: the user is on Memory (1), clicks Disk (2), and the save returns 3.
				// currTabIndex goes back to 1, tabID[1] is MEM_TAB, and Memory stays selected with
				// error 3. When Finish was pressed, this fallback is skipped and the newly chosen
				// tab is shown.
				if (!finish && (prevTabIndex != -1) && (valError != 0)) {
					// Error condition: keep displaying the previous page
					currTabIndex = prevTabIndex;
					currTabName  = tabID[currTabIndex];
					controller.setPage(currTabIndex);
					t.setSelected(currTabName);
					controller.setClearData(false); // need to save the data
				}

				// clear errors from previous page so they don't get
				// displayed on the current page
				controller.clearError();

                // redisplay the tab
                if (PRM_TAB.equals(currTabName))
                {
                    // Each branch builds a new pane, with the current error, every time the tabs
                    // are populated.
                    t.setPane(PRM_TAB, new TabPrmLayoutG(valError));
                }
                else if (MEM_TAB.equals(currTabName))
                {
                    t.setPane(MEM_TAB, new TabMemLayoutG(valError));
                }
                else if (DSK_TAB.equals(currTabName))
                {
                    t.setPane(DSK_TAB, new TabDskLayoutG(valError));
                }
                else if (USR_TAB.equals(currTabName))
                {
                    t.setPane(USR_TAB, new TabUsrLayoutG(valError));
                }
                else if (APP_TAB.equals(currTabName))
                {
                    t
                            .setPane(APP_TAB, new TabAppLayoutG(valError));
                }
                else if (GRP_TAB.equals(currTabName))
                {
                    t.setPane(GRP_TAB, new TabGrpLayoutG(valError));
                }
                else if (SEC_TAB.equals(currTabName))
                {
                    t.setPane(SEC_TAB, new TabSecLayoutG(valError));
                }
            }
            
            // set the table index based on which tab is selected
            private int getTabIndex(String tabName)
            {
                // The 7 is the length of tabID and must change if a tab is added. A null tabName
                // would throw here.
                for (int i=0; i<7; ++i)
                    if (tabName.equals(tabID[i]))
                        return i;   
                return -1;  // invalid index
            }
            
        });



    } // end of Constructor

    /**
     * The non-breaking space gives the empty row visible height, and the row number in the name
     * keeps each blank gadget's name unique.
     */
    private void addBlankLine(LayoutG layout)
    {
        String name = prefix + "_blank" + Integer.toString(row);
        layout.setCell(row++, 0, new StringG(context, name, "\u00a0"));
    }

    /**
     * Uses three rows (blank, bold heading, blank) and leaves row just past them.
     */
    private void addHeading(LayoutG layout, String message)
    {
        String name = prefix + "_heading" + Integer.toString(row);

        addBlankLine(layout);
        layout.setCell(row, 0, new StringG(context, name, message));
        layout.addCellAttr(row++, 0, "style",
                "font-weight:bold; font-size:18px; padding-left:10px");
        addBlankLine(layout);
    }




    // -------------------------------------------------------------------------

    // Layout for tabs
    private class TabLayoutG extends LayoutG
    {
        /**
         * These fields shadow the outer prefix and row, so each pane numbers its own rows from 0
         * on its own.
         */
        protected String prefix = null;
        protected int row = 0;
        protected int valError = 0;
    
        /**
         * Rows 0 to 4 are blank, help, blank, file name and blank, so queued messages start at row
         * 5 and subclasses continue after them.
         */
        public TabLayoutG(String name)
        {
    	    super(ModifyResourceG.this.context, name + "_layout", 2);
    	    prefix = name + "_layout";
    	    this.addTableAttr("border", "0");
    	    this.addTableAttr("style", "padding-left:10px; align:left; width:98%");
    	
    	    // add help button and file name
    	    addBlankLine();
    	    showHelp(name);
    	    addBlankLine();
    	    showFilename();
    	    addBlankLine();
    	
    	    // add any relevant error message
            String errorMsg = Utils.popError();
            while (errorMsg != null)
            {
        	    this.setCell(row, 0, new StringG(context,
        			"errorMessage_" + row,
        			Utils.isError(errorMsg) ? errorMsg : errorMsg.substring(3)));
        		this.addCellAttr(row++, 0, "style",
        			"padding-bottom:3px; font:bold 10px verdana; color:" +
        				(Utils.isError(errorMsg) ? "#DE0000" : "#006699"));        
        	    errorMsg = Utils.popError();
            }
        }
    
        protected void addBlankLine()
        {
    	    String name = prefix + "_blank" + Integer.toString(row);
    	    setCell(row++, 0, new StringG(context, name, "\u00a0"));
        }
    
        protected void addLine()
        {
    	    String name = prefix + "_line" + Integer.toString(row);
    	    setCell(row++, 0, new HrG(context, name));
        }

        private String prmTabHelp = "\"/help/respar/en/manageRecords.PRMGroups.html\"";
        private String memTabHelp = "\"/help/respar/en/manageRecords.Memory.html\"";
        private String dskTabHelp = "\"/help/respar/en/manageRecords.Disk.html\"";
        private String usrTabHelp = "\"/help/respar/en/manageRecords.Users.html\"";
        private String appTabHelp = "\"/help/respar/en/manageRecords.Apps.html\"";
        private String grpTabHelp = "\"/help/respar/en/manageRecords.UnixGroups.html\"";
        private String secTabHelp = "\"/help/respar/en/manageRecords.Comps.html\"";
        private String defaultTabHelp = "\"/help/respar/en/overview.html\"";

        /**
         * name must equal one of the subclasses' PAGE_NAME values to get its own help page;
         * anything else gets the default page. Putting name in the button's name keeps each pane's
         * help button distinct.
         */
        protected void showHelp(String name)
        {
            // pick the help page matching the tab name

        	InvokeJSMethodNotifier mhelpNotifier = null;


            if (name.compareTo("PrmTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + prmTabHelp + ")");
            } else if (name.compareTo("MemTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + memTabHelp + ")");
            } else if (name.compareTo("DskTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + dskTabHelp + ")");
            } else if (name.compareTo("UsrTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + usrTabHelp + ")");
            } else if (name.compareTo("AppTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + appTabHelp + ")");
            } else if (name.compareTo("GrpTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + grpTabHelp + ")");
            } else if (name.compareTo("SecTab") == 0) {
            	mhelpNotifier =
            	            new InvokeJSMethodNotifier("showHelp(" + secTabHelp + ")");
            } else {
            	mhelpNotifier = 
                	            new InvokeJSMethodNotifier("showHelp(" + defaultTabHelp + ")");
            }

           	ButtonG mhelpButton = new NotifierButtonG (getContext(),
           			            "mhelpButton" + name, "?", mhelpNotifier,
           			            ButtonG.Size.TERTIARY);
           	mhelpButton.setTitle("Help");
           	setCell(row, 0, mhelpButton);
           	addCellAttr(row++, 0, "align", "right");
        }

        protected void showFilename()
        {
    	    // This local prefix hides the field. The file name is read from the controller each
    	    // time a pane is built.
    	    String prefix = getName() + "_props";
    	    DetailTableG propTable =
    	    new DetailTableG(context, prefix, 2);
    	    StringG nameG = new StringG(context, prefix + "_prop",
    		    "PRM Configuration File Name: ");
    	    StringG valueG = new StringG(context, prefix + "_value",
    		    controller.getFileName());
    	    propTable.addRow(nameG, valueG);
    	    this.setCell(row++, 0, propTable);
        }
    
        /**
         * Takes one row for the title, plus one more only when error is nonzero.
         */
        protected void addTitle(String name,
    			    String message,
    			    int    error)
        {
    	    // add title
    	    setCell(row, 0, new StringG(context, name + "_title",
    		    message));
    	    addCellAttr(row++, 0, "style", "font-weight:bold; font-size:16px");

    	    // add any relevant error message
    	    if (error != 0)
    	        Utils.processErrors(context, name, this, row++, error);
        }

        /**
         * Adds a blank row, a rule and the shared lowerBG, each in its own row.
         */
        protected void addLowerButtons()
        {
    	    addBlankLine();
    	    addLine();
    	    setCell(row++, 0, lowerBG);
        }
    }   // end private class TabLayoutG

    // Layout for PRM Resources
    private class TabPrmLayoutG extends TabLayoutG
    {
        public static final String PAGE_NAME = "PrmTab";
        /**
         * After the base rows come the title (plus an error row if needed), the PRM group table,
         * and then the lower buttons.
         */
        public TabPrmLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing PRM Groups", error);
            setCell(row++, 0, new ResPrmLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for Memory Resources
    private class TabMemLayoutG extends TabLayoutG
    {
        /**
         * "MemTab" selects the memory help page in showHelp and also prefixes the table's gadget
         * name.
         */
        public static final String PAGE_NAME = "MemTab";
        public TabMemLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing Memory Records", error);
            setCell(row++, 0, new ResMemLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for Disk Resources
    private class TabDskLayoutG extends TabLayoutG
    {
        /**
         * "DskTab" selects the disk help page in showHelp and also prefixes the table's gadget
         * name.
         */
        public static final String PAGE_NAME = "DskTab";
        public TabDskLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing Disk Bandwidth Records", error);
            setCell(row++, 0, new ResDskLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for User Resources
    private class TabUsrLayoutG extends TabLayoutG
    {
        /**
         * "UsrTab" selects the users help page in showHelp and also prefixes the table's gadget
         * name.
         */
        public static final String PAGE_NAME = "UsrTab";
        public TabUsrLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing User Records", error);
            setCell(row++, 0, new ResUsrLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for Application Resources
    private class TabAppLayoutG extends TabLayoutG
    {
        /**
         * "AppTab" selects the applications help page in showHelp and also prefixes the table's
         * gadget name.
         */
        public static final String PAGE_NAME = "AppTab";
        public TabAppLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing Applications", error);
            setCell(row++, 0, new ResAppLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for Unix Group Resources
    private class TabGrpLayoutG extends TabLayoutG
    {
        /**
         * "GrpTab" selects the Unix groups help page in showHelp and also prefixes the table's
         * gadget name.
         */
        public static final String PAGE_NAME = "GrpTab";
        public TabGrpLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing Unix Groups", error);
            setCell(row++, 0, new ResGrpLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

    // Layout for Secure Compartment Resources
    private class TabSecLayoutG extends TabLayoutG
    {
        /**
         * "SecTab" selects the compartments help page in showHelp and also prefixes the table's
         * gadget name.
         */
        public static final String PAGE_NAME = "SecTab";
        public TabSecLayoutG(int error)
        {
            super(PAGE_NAME);
            addTitle(PAGE_NAME, "Existing Secure Compartments", error);
            setCell(row++, 0, new ResSecLayoutG(context, PAGE_NAME + "_table", session));
            addLowerButtons();
        }
    }

} // end class
