package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.configure.ConfigureContents;
import com.hp.prmgui.ui.monitor.ColumnTableSelectionParameters;
import com.hp.prmgui.ui.monitor.MonitorContents;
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
 * This partition gadget contains tabs for operating
 * PRM interface.
 */
public class ResourcePartitionG extends PageG 
{
  
  // Names and labels for the top tabs
  private final String MONITOR_TAB        = "Monitor";
  private final String CONFIGURE_TAB      = "Configure";
  
  /**
   * Kept so the inner populater can hand it to the Configure pane.
   */
  private VsSession session;
  
  /**
   * Constructor
   * 
   * @param context The context object for this control
   * @param session The current session object
   */
  public ResourcePartitionG(Context context, VsSession session)
  {
    super(context, "resourcepartition", "Resource Partition");

    this.session= session;
    // Errors are not shown by this page itself.
    super.setDisplayErrors(false);

    // Create the form for the page contents
    this.makeForm();
    
    // Refresh the page periodically
    setPageRefresh(true);
    // The page reloads every 20 seconds.
    setPageRefreshSeconds(20);

    // set up the layout for the contents
    LayoutG pageLayout = new LayoutG(context, "pagelayout", 1, false);
    setContents(pageLayout);
    pageLayout.addTableAttr("cellspacing", "0");
    pageLayout.addTableAttr("cellpadding", "0");
    pageLayout.addTableAttr("border", "0");
    int row = 0;

    // Create a starting TabG object
    TabG tabs = new TabG(context, "TopTabs", TabG.Priority.PRIMARY);
    
    // Add our two predefined tabs to it.
    tabs.addTab(MONITOR_TAB, MONITOR_TAB, "Monitor Resource Partitions", null);
    tabs.addTab(CONFIGURE_TAB, CONFIGURE_TAB, "Configure Resource Partitions", null);

    // Add populater to populate the getTab method of the TabG
    Populater populate = new SDKTabPopulater();
    tabs.setPopulater(populate);
    
    // Add the tabs to the first row of the partition layout
    pageLayout.setCell(row++, 0, tabs);

  }
  
  /**
   * Static method used by various gadgets to determine
   * what rows of the table are selected.
   * @param context Gadget Context for all contexts
   * @return parameters giving the selection of the "columntable" table
   */
  public static Parameters getParameters(final Context context)
  {
    // The selection is read when getSelection is called, not when the object is built; it always
    // comes from the table named "columntable" in the captured context.
    return new ColumnTableSelectionParameters()
    {
      public Collection getSelection()
      {
        return ColumnTableG.getSelection(context, "columntable");
      }
    };
  }


  /**
   * This is the Tab-populating class used by all the tabs in
   * the SDK summary page.
   */
  public class SDKTabPopulater implements Populater
  {
    public void populate(Gadget g)
    {
      // Assumes this populater is only set on a TabG.
      TabG tabs = (TabG) g;
      Context context = g.getContext();

      String tab = tabs.getSelected();
      // With no tab selected, the Monitor tab is shown.
      if (tab == null)
        tab = MONITOR_TAB;
      Gadget pane = null;
      
      if (MONITOR_TAB.equals(tab))
      {
        pane = new MonitorContents(context, MONITOR_TAB);
      }
      else if (CONFIGURE_TAB.equals(tab))
      {
        // Only the Configure pane receives the session.
        pane = new ConfigureContents(context, session);
      }
      else
      {
        // With assertions off, an unknown tab name falls through and gets a null pane.
        assert false : "Tab choice (" + tab + ") was not one of the recognized options.";
      }
      tabs.setPane(tab, pane);
    }
  }

}
