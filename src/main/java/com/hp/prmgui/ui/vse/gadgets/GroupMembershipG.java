package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.configure.ConfigureContents;
import com.hp.prmgui.ui.monitor.ColumnTableSelectionParameters;
import com.hp.prmgui.ui.monitor.MonitorContentsMembership;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Parameters;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.glib.Populater;
import com.hp.vse.ui.glib.TabG;

import java.util.Collection;

/**
 * Page with Monitor and Configure tabs; each pane is built by SDKTabPopulater for the selected
 * tab.
 */
public class GroupMembershipG extends PageG
{

    /** Possible selection types */
    private static final String[] selectionTypes =
    {
        "type1",
        "type2"
    };
    /**
     * Each tab uses the same string as its id and label; the populater compares the selected id
     * against these.
     */
    private final String MONITOR_TAB = "Monitor";
    private final String CONFIGURE_TAB = "Configure";
    private VsSession session;

    /**
     * Create the web page
     *
     * @param context The gadget context
     * @param session The session object for the web page
     */
    public GroupMembershipG(Context context, VsSession session)
    {
        super(context, "groupmembership", "Group Membership");
        this.session = session;
        setDisplayErrors(false);
        // Make the page be a defined form : <form ...>
        makeForm();

        // Make a layout to be the page contents
        LayoutG layout = new LayoutG(context, "pagelayout", 1, false);
        setContents(layout);
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
        layout.addTableAttr("border", "0");

        // Layout top pane
        int row = 0;
        TabG theTabs = new TabG(context, "TopTabs", TabG.Priority.PRIMARY);
        theTabs.addTab(MONITOR_TAB, MONITOR_TAB, "Monitor Resource Partitions", null);
        theTabs.addTab(CONFIGURE_TAB, CONFIGURE_TAB, "Configure Resource Partitions", null);
        // The populater is an inner class so that it can pass this page's session to
        // ConfigureContents.
        Populater populater = new SDKTabPopulater();
        theTabs.setPopulater(populater);
        layout.setCell(row++, 0, theTabs);
    }


    /**
     * Use this inner class to handle population of sub tabs within each tab of the
     * host interface.   Use this pattern for all tabs
     *
     */
    public class SDKTabPopulater implements Populater
    {

        public void populate(Gadget gadget)
        {
            TabG tabs = (TabG) gadget;

            /**
             * Get the context and the selected tab, defaulting to the monitor tab.
             */
            Context c = gadget.getContext();
            String selectedTab = tabs.getSelected();
            // With no tab selected yet, as on first display, the Monitor pane is built.
            if (selectedTab == null)
            {
                selectedTab = MONITOR_TAB;
            }

            // build the pane for the selected tab
            Gadget contents = null;
            if (MONITOR_TAB.equals(selectedTab))
            {
                contents = new MonitorContentsMembership(c, "Monitor");
            }
            else if (CONFIGURE_TAB.equals(selectedTab))
            {
                contents = new ConfigureContents(c, session);

            }
            else
            {
                // An unrecognized tab fails only with assertions enabled; otherwise setPane
                // receives a null pane.
                assert false : "Tab choice (" + selectedTab + ") was not one of the recognized options.";
            }
            tabs.setPane(selectedTab, contents);
        }
    }

    /**
     * Create the Parameters for the column table selection
     *
     * @param context The gadget context.
     * @return The corelib parameters for performing actions.
     */
    public static Parameters getParameters(final Context context)
    {
        // The selection is read from the "columntable" table each time getSelection is called,
        // using the captured context, not once here.
        return new ColumnTableSelectionParameters()
        {

            public Collection getSelection()
            {
                return ColumnTableG.getSelection(context, "columntable");
            }
        };
    }
}
