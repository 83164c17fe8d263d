/*
 * Builds the group properties page as a form holding one layout cell with two primary tabs,
 * Monitor and Configure. An inner populater fills the tab pane when asked. It reads the selected
 * tab and builds either a property monitoring view or a configuration view, and the configuration
 * view uses the session kept by the page. The static getParameters helper exposes the selection of
 * the table named columntable as action parameters.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.configure.ConfigureContents;
import com.hp.prmgui.ui.monitor.ColumnTableSelectionParameters;
import com.hp.prmgui.ui.monitor.MonitorContentsProperty;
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

public class GroupPropertyG extends PageG
{

    private final String MONITOR_TAB = "Monitor";
    private final String CONFIGURE_TAB =  "Configure";
    private VsSession session;
    
    public GroupPropertyG(Context context, VsSession session)
    {
        super(context, "groupproperties", "GroupProperties" );
        this.session = session;
        super.setDisplayErrors(false);
        // Make the page be a defined form : <form ...>
        makeForm();

        // Make a layout to be the page contents
        LayoutG layout = new LayoutG(context, "pagelayout", 1, false);
        setContents(layout);
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
        layout.addTableAttr("border", "0");
        int row = 0;
        // Each tab uses the same constant for its id and label, so populate can compare the
        // selected id directly with MONITOR_TAB and CONFIGURE_TAB.
        TabG theTabs = new TabG(context, "TopTabs", TabG.Priority.PRIMARY);
        theTabs.addTab(MONITOR_TAB, MONITOR_TAB, "Monitor Resource Partitions", null);
        theTabs.addTab(CONFIGURE_TAB, CONFIGURE_TAB, "Configure Resource Partitions", null);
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
            if (selectedTab == null)
            {
                // A null selection falls back to Monitor, so a known pane is built even before the
                // user picks a tab.
                selectedTab = MONITOR_TAB;
            }

            // build the pane for the selected tab
            Gadget contents = null;
            if (MONITOR_TAB.equals(selectedTab))
            {
                contents = new MonitorContentsProperty(c, "Monitor");
            }
            else if (CONFIGURE_TAB.equals(selectedTab))
            {
                // Only the configure pane needs the session that the outer page stored at
                // construction.
                contents = new ConfigureContents(c, session);
            }
            else
            {
                // When assertions are disabled, an unknown id falls through and setPane receives
                // null contents.
                assert false : "Tab choice (" + selectedTab + ") was not one of the recognized options.";
            }
            tabs.setPane(selectedTab, contents);
        }
    }

    /**
     * Each getSelection call reads the current selection of the table named columntable from the
     * given context, so the result follows the latest state rather than a snapshot.
     */
    public static Parameters getParameters(final Context context)
    {
        return new ColumnTableSelectionParameters()
        {

            public Collection getSelection()
            {
                return ColumnTableG.getSelection(context, "columntable");
            }
        };
    }
}
