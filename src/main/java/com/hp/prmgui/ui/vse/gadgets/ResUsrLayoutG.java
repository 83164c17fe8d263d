package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.prmgui.ui.configure.ResUsrRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddUsrAction;
import com.hp.prmgui.ui.vse.actions.RemoveAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;

/**
 * Defines the renderable component for a PRM User record.
 * @see ResUsrData
 * @see ResUsrRecord
 */
public class ResUsrLayoutG extends LayoutG
{
  /**
   * Gadget name; every child ID built here starts with it, so two instances on one page need
   * different names.
   */
  String prefix = null;
  
  // Controller object for the configuration of PRM
  private final ConfigController controller;
  
  // The context object for this session
  private final Context context;
  
  // Table and column names for the user table
  public final static String TABLE          = "UsrTable";
  /**
   * Base IDs for the table columns; Utils.makeID combines each with the row index, so every row's
   * fields get their own ID.
   */
  public final static String USR_TABLE_COL1 = "UsrTable_usrName";
  public final static String USR_TABLE_COL2 = "UsrTable_usrPrime";
  public final static String USR_TABLE_COL3 = "UsrTable_usrMore";
  
  // Parameter names for the data parameters
  public final static String USR_NAME_PARAM  = "usrGroup";
  /**
   * Parameter names of the new-record entry fields above the table.
   */
  public final static String USR_PRIME_PARAM = "usrPrime";
  public final static String USR_MORE_PARAM  = "usrMore";
  
  // Text/Description fields
  private String usrRecordPrompt =  "New PRM User Definition:";
  private String nameDescription =  "Enter the user's name.";
  private String primeDescription = "Enter the user's primary PRM group.";
  private String moreDescription =  "Enter a comma separated list of additional PRM "
          + "groups that the user is able to access.";

  /**
   * @param context Context seen in all presentations of Gadget hierarchy
   * @param name Name of the Gadget
   * @param session The current VSAPI session object
   */
  public ResUsrLayoutG(Context context, String name, VsSession session)
  {
    // One column holds the single content cell set below.
    super(context, name, 1, true); // column number, directional looking
   
    // Set the prefix name
    this.prefix = name;
    
    // Get the Configuration controller
    this.controller = (ConfigController)session.getAttribute("controller");
    
    // The Context object mostly for making ID names
    this.context = context;
    
    // Set the currently active resource tab to the user resource
    this.controller.setActiveResource(Utils.USR_RESOURCE_ID);
    
    // Set the HTML attributes for the table
    addTableAttr("border",      "1");
    addTableAttr("bgcolor",     "#eeeeee");
    
    // Create the main content container
    setCell(0, 0, getContent());
    // The whole entry form and table sit in this one cell, row 0 column 0.
    addCellAttr(0, 0, "style", "padding:10px 15px 10px 10px");
  }

  /**
   * Create the entry form content for user records
   * @return Gadget containing the form content for user records
   */
  private LayoutG getContent()
  {
    // Create the contents container
    LayoutG layout = new LayoutG(this.context, this.prefix+"_box", 4); // 4 columns
    
    // Set the HTML attributes for the table
    layout.addTableAttr("cellspacing", "0");
    layout.addTableAttr("cellpadding", "0");

    // Give the entry section a prompt string
    int row = 0;
    // Row 0 is the prompt, spanning all four columns.
    StringG prompt = new StringG(this.context, this.prefix+"_prompt", usrRecordPrompt);
    prompt.setBold(true);
    layout.setCell(row, 0, prompt);
    layout.addCellAttr(row, 0, "colspan", "4");
    // The post-increment applies the style to row 0 and then moves on, so the entry fields land on
    // row 1.
    layout.addCellAttr(row++, 0, "style", "padding-bottom:10px; font-size:13px");
    
    // Create text field entry for the new user's name
    TextEditG nameEntry = new TextEditG(this.context, USR_NAME_PARAM, "", 20, 20);
    // When the controller asks for cleared data, the value is reset to null, so the field renders
    // empty.
    if(controller.getClearData()) nameEntry.setValue(null);
    nameEntry.setDisplayOnly(false);
    nameEntry.setDescription(nameDescription);
    layout.setCell(row, 0, nameEntry);
    
    // Create select list for the new user's primary PRM group
    SelectG primeEntry = new SelectG(this.context, USR_PRIME_PARAM, "", 1);
    // Slot 0 of the controller data holds the PRM group data; its group names fill the select.
    ResPrmData prmData = (ResPrmData)ConfigController.getData(Utils.PRM_RESOURCE_ID);
    String[] prmGroups = prmData.getPrmGroups();
    // "(NONE)" always comes first, so the select has an option even when no groups are configured.
    primeEntry.addOption("(NONE)", "(NONE)");
    for(int j=0; j < prmGroups.length; j++) primeEntry.addOption(prmGroups[j], prmGroups[j]);
    primeEntry.setDescription(primeDescription);
    // With at least one group, the first group is preselected instead of "(NONE)".
    if(prmGroups != null && prmGroups.length > 0) primeEntry.setValue(prmGroups[0]);
    layout.setCell(row, 1, primeEntry);
    layout.addCellAttr(row, 1, "nowrap", "yes");
    layout.addCellAttr(row, 1, "style", "padding-left:10px");  

    // Create text field entry for the new user's additional PRM group access
    TextEditG moreEntry = new TextEditG(this.context, USR_MORE_PARAM, "", 40, 80);
    // Same clearing rule as the name field.
    if(controller.getClearData()) moreEntry.setValue(null);
    moreEntry.setDisplayOnly(false);
    moreEntry.setDescription(moreDescription);
    layout.setCell(row, 2, moreEntry);
    // The post-increment ends row 1; the user table goes on row 2.
    layout.addCellAttr(row++, 2, "style", "padding-left:10px");

    // Create the table for displaying and managing user records
    layout.setCell(row, 0, getUsrTable());
    // Colspan 4 makes the table span the whole form, although only three entry columns are used.
    layout.addCellAttr(row++, 0, "colspan", "4");
    
    return layout;
  }
  
  /**
   * Create a ColumnTable Gadget of existing user records.
   * @return Gadget containing a table of the user records and its buttons
   */
  private Gadget getUsrTable()
  {
    // Create a container to hold the table and buttons
    LayoutG layout = new LayoutG(this.context, this.prefix+"_table", 1);
    
    // Set the HTML attributes for the table
    layout.addTableAttr("border", "0");
    layout.addTableAttr("width", "100%");
    
    // Get the object containing the information on the configured users
    ResUsrData data = (ResUsrData)ConfigController.getData(Utils.USR_RESOURCE_ID);
   
    // Create the table structure
    ColumnTableG table = data.createPageTable(context);
    
    // Fill table with the user data
    for(int i=0; i < data.getCount(); i++)
    {
      // Grab a usr record for the table row
      ResUsrRecord record = (ResUsrRecord)data.get(i);
        
      // Create user name field
      TextEditG usrName = new TextEditG(this.context, Utils.makeID(USR_TABLE_COL1, i), "", 16, 40);
      usrName.setValue(record.getName());
      usrName.setDisplayOnly(false);
      
      // Create a select list for the primary group to be associated with this user
      SelectG usrPrime = new SelectG(this.context, Utils.makeID(USR_TABLE_COL2, i), "", 1);
      // Group options are fetched again for each row; they match the options of the new-entry
      // select.
      ResPrmData prmData = (ResPrmData)ConfigController.getData(Utils.PRM_RESOURCE_ID);
      String[] prmGroups = prmData.getPrmGroups();
      usrPrime.addOption("(NONE)", "(NONE)");
      for(int j=0; j < prmGroups.length; j++) usrPrime.addOption(prmGroups[j], prmGroups[j]);
      // Preselects the record's primary group among the options just added.
      usrPrime.setValue(record.getPrime());
      
      // Create field defining the additional PRM groups accessible by this user
      TextEditG usrMore = new TextEditG(this.context, Utils.makeID(USR_TABLE_COL3, i), "", 40, 80);
      usrMore.setValue(record.getMore());
      usrMore.setDisplayOnly(false);

      // Assign columns to this row
      Object[] cols = new Object[] { usrName, usrPrime, usrMore };
    
      // Add row to the table
      table.addRow(cols, String.valueOf(i));
    }
    
    // Create button for adding a new Usr record to the table
    ActionNotifier addNotify = new ActionNotifier(new AddUsrAction());
    // Button IDs derive from the prefix, as the other child IDs do.
    NotifierButtonG addButton = new NotifierButtonG(this.context, this.prefix+"_add", "Add User Record", addNotify);
    
    // Create button for removing a Usr record from the table
    ActionNotifier delNotify = new ActionNotifier(new RemoveAction());
    NotifierButtonG delButton = new NotifierButtonG(this.context, this.prefix+"_del", "Remove User Record", delNotify);
    
    // Add the various rendered elements to the table layout
    layout.setCell(0, 0, addButton);
    // Order in the layout: the add button on row 0, the table on row 1, the remove button on row
    // 2.
    layout.addCellAttr(0, 0, "style", "padding:15px 0 5px 0");
    layout.setCell(1, 0, table);
    layout.setCell(2, 0, delButton);
    layout.addCellAttr(2, 0, "style", "padding-top:10px");
    
    return layout;
  }
}
