package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResAppData;
import com.hp.prmgui.ui.configure.ResAppRecord;
import com.hp.prmgui.ui.configure.ResDskData;
import com.hp.prmgui.ui.configure.ResDskRecord;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.prmgui.ui.configure.ResGrpRecord;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.prmgui.ui.configure.ResMemRecord;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.prmgui.ui.configure.ResSecRecord;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.prmgui.ui.configure.ResUsrRecord;
import com.hp.prmgui.ui.vse.NewConfigWizardController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

import java.util.ArrayList;

/**
 *
 *  This class is the Summary Review for the New Configuration Wizard

 */
public class NewConfigSummaryG extends NewConfigLayoutG {

  /**
   * Must equal PAGE9_NAME in NewConfigWizardG, because the wizard names this step "Summary_step"
   * from that array.
   */
  public static final String PAGE_NAME = "Summary";

  private static String prmTitle = "Add PRM Groups - Summary";
  private static String memTitle = "Add Memory Groups - Summary";
  private static String dskTitle = "Add Disk Bandwidth Records - " +
      "Summary";
  private static String usrTitle = "Add User Records - Summary";
  private static String appTitle = "Add Application Records - " +
      "Summary";
  private static String grpTitle = "Add Unix Group Records - Summary";
  private static String secTitle = "Add Secure Compartments - " +
      "Summary";

  /**
   * The embedded double quotes make the path a JavaScript string literal inside the showHelp(...)
   * call built in startStep.
   */
  private String summaryHelp = "\"/help/respar/en/" +
      "createConfig.ConfigSummary.html\"";

  /**
   * Both fields are set by getDiskTable and read by displayDiskTable, so getDiskTable must run
   * first for each render.
   */
  SelectG volumeG = null;
  int diskRecords = 0;

  /**
   * Constructor for class
   *
   * @param context the object of type Context
   * @param session the object of type VsSession
   */
  public NewConfigSummaryG(Context context, VsSession session) {
    super(context, PAGE_NAME, 2, session);
  }

  /**
   * This method is called to initialze the page when it is first rendered
   *
   * @param error the value of type integer
   */
  public void startStep(int error) {

    ColumnTableG table = null;

    int records = 0;

    InvokeJSMethodNotifier mhelpNotifier =
        new InvokeJSMethodNotifier("showHelp(" + summaryHelp + ")");

    ButtonG mhelpButton = new NotifierButtonG(
            getContext(),
            "mhelpButton",
            "?",
            mhelpNotifier,
            ButtonG.Size.TERTIARY);

    mhelpButton.setTitle("Help");
    setCell(row, 1, mhelpButton);
    addCellAttr(row++, 1, "align", "right");

    showFilename();
    // The wizard constructor checks this flag on the next request. It then skips completing a step
    // and enables Finish on the page an edit button opens.
    Utils.setFromSummary(true);

    String errorMsg = Utils.popError();

    // Drains every queued message, one row each. The row number in the gadget id keeps the ids
    // unique.
    while (errorMsg != null) {

      // Non-error messages are shown without their first three characters. Such a message shorter
      // than three characters would make substring throw StringIndexOutOfBoundsException.
      setCell(row, 0,
          new StringG(context, "errorMessage_" + row,
          Utils.isError(errorMsg) ? errorMsg : errorMsg.substring(3)));

      // Errors are shown in red and other messages in blue.
      addCellAttr(
          row++,
          0,
          "style",
          "padding-bottom:3px; font:bold 10px verdana; color:" +
          (Utils.isError(errorMsg) ? "#DE0000" : "#006699"));

      errorMsg = Utils.popError();
    }

    addBlankLine(row++);

    // add the Prm Groups Table

    table = getPrmGroupTable(context);

    // The getData indices 0 to 6 follow the wizard step order (PRM, memory, disk, user,
    // application, Unix group, secure). The casts in the get...Table methods depend on the same
    // mapping.
    records = controller.getData(Utils.PRM_RESOURCE_ID).getCount();
    displayTable(context, table, records, prmTitle, "PrmPage");

    // add the Memory Group Table

    table = getMemoryTable(context);
    records = controller.getData(Utils.MEM_RESOURCE_ID).getCount();
    displayTable(context, table, records, memTitle, "MemPage");

    // add the Disk Bandwidth Records Table

    table = getDiskTable(context);
    records = controller.getData(Utils.DSK_RESOURCE_ID).getCount();

    // The disk table is sized from diskRecords, the row count for the selected volume, rather than
    // from the total record count read above.
    displayDiskTable(context, table, "DskPage");

    // add the User Records Table

    table = getUserTable(context);
    records = controller.getData(Utils.USR_RESOURCE_ID).getCount();
    // The page names passed here must match the wizard's pageName entries, since the edit button
    // targets page_name + "_step".
    displayTable(context, table, records, usrTitle, NewConfigUsrLayoutG.PAGE_NAME);

    // add the Application Records Table

    table = getApplTable(context);
    records = controller.getData(Utils.APP_RESOURCE_ID).getCount();
    displayTable(context, table, records, appTitle, "AppPage");

    // add the Unix Group Records Table

    table = getGroupTable(context);
    records = controller.getData(Utils.GRP_RESOURCE_ID).getCount();
    displayTable(context, table, records, grpTitle, "GrpPage");

    // add the Secure Compartments Table

    table = getSecureTable(context);
    records = controller.getData(Utils.SEC_RESOURCE_ID).getCount();
    displayTable(context, table, records, secTitle, "SecPage");

    addLine(row++);
  }

  /**
   * Display a Resouce Table
   *
   * @param context     the object of type Context
   * @param table       the object of type ColumnTableG
   * @param records     integer number of records in table
   * @param title       the title of the Table
   * @param page_name   the name of the page
   *
   */
  private void displayTable(Context context, ColumnTableG table, int records,
      String title, String page_name) {

    // The prefix keeps the title and edit button ids distinct across the seven tables on this
    // page.
    String prefix = page_name + "_summary";

    // Sizes for at least one row so an empty table still shows, e.g. 0 or 1 records give the
    // height of 1 row and 5 records give 5.
    int rows = (records > 1 ? records : 1);
    int tableHeight = Utils.getTableHeight(rows, 160);

    table.setScrolling(true, tableHeight, true);

    StringG titleG = new StringG(context, (prefix + "_title"), title);
    setCell(row, 0, titleG);
    addCellAttr(row, 0, "style", "color:#333;padding:0 0 2px 10px;font-weight:bold;font-size:14px");
    addCellAttr(row, 0, "valign", "bottom");

    // Clicking sets the wizard step to, for example, "MemPage_step", which is the name the wizard
    // gave that page's step.
    ButtonG editButton = new ButtonG(context, (prefix + "_edit"),
        ButtonG.Type.GENERIC,
        NewConfigWizardG.WIZARD_NAME + ".step=" + page_name + "_step",
        "edit",
        ButtonG.Size.TERTIARY);

    // The edit button shares the title row and the table spans both columns below it.
    setCell(row, 1, editButton);
    addCellAttr(row, 1, "valign", "bottom");
    addCellAttr(row++, 1, "align", "right");

    setCell(row, 0, table);
    addCellAttr(row++, 0, "colspan", "2");
    addBlankLine(row++);
  }

  /**
   * Display a Disk Resouce Table (special case)
   *
   * @param context     the object of type Context
   * @param table       the object of type ColumnTableG
   * @param page_name   the name of the page
   *
   */
  private void displayDiskTable(Context context, ColumnTableG table, String page_name) {

    String prefix = page_name + "_summary";

    // Same minimum of one row as displayTable, but counting only the records of the selected
    // volume.
    int rows = (diskRecords > 1 ? diskRecords : 1);
    int tableHeight = Utils.getTableHeight(rows, 160);

    table.setScrolling(true, tableHeight, true);

    StringG titleG = new StringG(context, (prefix + "_title"), dskTitle);
    setCell(row, 0, titleG);
    addCellAttr(row, 0, "style", "color:#333;padding:0 0 2px 10px;font-weight:bold;font-size:14px");
    addCellAttr(row, 0, "valign", "bottom");

    // The volume selector appears only when the filtered list has rows. It takes its own row under
    // the title, so the edit button lands on the selector row.
    if (diskRecords > 0) {
      row++;
      setCell(row, 0, volumeG);
      addCellAttr(row, 0, "style", "padding:2px 0 3px 30px");
    }
    ButtonG editButton = new ButtonG(context, (prefix + "_edit"),
        ButtonG.Type.GENERIC,
        NewConfigWizardG.WIZARD_NAME + ".step=" + page_name + "_step",
        "edit",
        ButtonG.Size.TERTIARY);

    setCell(row, 1, editButton);
    addCellAttr(row, 1, "valign", "bottom");
    addCellAttr(row++, 1, "align", "right");

    setCell(row, 0, table);
    addCellAttr(row++, 0, "colspan", "2");
    addBlankLine(row++);
  }

  /**
   * Create a Summary Resouce Table of PRM Groups
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getPrmGroupTable(Context context) {

    ResPrmData data = (ResPrmData) controller.getData(Utils.PRM_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResPrmRecord record = (ResPrmRecord) recs.get(i);

      // Ids carry the row index i to stay unique. The "Summary_Group_" prefix is also used by
      // getGroupTable, but with the suffixes name and prime, which do not clash with these.
      StringG group = new StringG(context, "Summary_Group_group_" + i, record.getGroup());
      StringG shares = new StringG(context, "Summary_Group_shares_" + i, record.getShares());
      StringG cap = new StringG(context, "Summary_Group_cap_" + i, record.getCap());
      // The percent comes from the data object by row index, not from the record.
      StringG percent = new StringG(context, "Summary_Group_percent_" + i, data.getPercent(i));
      StringG cpus = new StringG(context, "Summary_Group_cpus_" + i, record.getCpus());
      StringG type = new StringG(context, "Summary_Group_type_" + i, record.getType());
      StringG lcpu = new StringG(context, "Summary_Group_lcpu_" + i, record.getLcpu());

      // Array order sets the cell order, so type lands second although it is built later. It is
      // expected to follow the columns createSummaryTable set up.
      Object cols[] = {group, type, shares, percent, cap, cpus, lcpu};
      table.addRow(cols, Utils.makeID(i));
    }

    return table;
  }

  /**
   * Create a Summary Resouce Table of Memory Groups
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getMemoryTable(Context context) {

    ResMemData data = (ResMemData) controller.getData(Utils.MEM_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResMemRecord record = (ResMemRecord) recs.get(i);

      StringG group = new StringG(context, "Summary_Memory_group_" + i, record.getGroup());
      StringG shares = new StringG(context, "Summary_Memory_shares_" + i, record.getShares());
      // The private value comes from the data object by row index, like percent in the PRM table.
      StringG priv = new StringG(context, "Summary_Memory_priv_" + i, data.getPrivate(i));
      StringG cap = new StringG(context, "Summary_Memory_cap_" + i, record.getCap());
      StringG isolated = new StringG(context, "Summary_Memory_isolated_" + i, record.getIsolated());
      StringG shared = new StringG(context, "Summary_Memory_shared_" + i, record.getShared());

      Object cols[] = {group, shares, priv, cap, isolated, shared};
      table.addRow(cols, Utils.makeID(i));
    }
    return table;
  }

  /**
   * Create a Summary Resouce Table of Disk Bandwidth Records
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getDiskTable(Context context) {

    ResDskData data = (ResDskData) controller.getData(Utils.DSK_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    // prepare select list based on volumes

    volumeG = new SelectG(context, "dskSelect", "Select the Disk Volume", 1);

    String vol = null;
    String vol_select = null;

    // With no disk records the selector gets no options or value, and vol_select stays null, so
    // the full (empty) record list is used.
    if (data.getCount() > 0) {

      String[] volumes = data.getVolumes();

      // "All" is the option value that the filter below treats like no selection.
      volumeG.addOption("All Values", "All");

      for (int i = 0; i < volumes.length; i++) {

        vol = volumes[i];

        volumeG.addOption(vol, vol);
      }

      vol_select = Gadget.get(context, "dskSelect");

      // When nothing has been submitted yet, the first volume is preselected rather than "All".
      // For volumes {v1, v2}, the first view lists only v1's records.
      if ((vol_select == null) && (volumes.length > 0)) {
        vol_select = volumes[0];
      }

      volumeG.setValue(vol_select);
    }

    // Changing the volume submits the form, and the page re-renders with the choice read back at
    // Gadget.get.
    volumeG.setOnchangeJS(PageG.getFormSubmitCommand());

    // select the disk records

    ArrayList volume_list = null;

    if ((vol_select == null) || vol_select.equals("All")) {
      volume_list = data.getRecords();
    } else {
      volume_list = data.get(vol_select);
    }

    // displayDiskTable uses this to size the table and to decide whether to show the selector.
    diskRecords = volume_list.size();

    int n = volume_list.size();

    for (int i = 0; i < n; i++) {

      ResDskRecord record = (ResDskRecord) volume_list.get(i);

      StringG volume = new StringG(context, "Summary_Disk_volume_" + i, record.getVolume());
      StringG group = new StringG(context, "Summary_Disk_group_" + i, record.getGroup());
      StringG shares = new StringG(context, "Summary_Disk_shares_" + i, record.getShares());
      // The percent is looked up by record rather than by index, because i counts rows of the
      // filtered list.
      StringG percent = new StringG(context, "Summary_Disk_percent_" + i, data.getPercent(record));

      Object cols[] = {volume, group, shares, percent};
      table.addRow(cols, Utils.makeID(i));
    }
    return table;
  }

  /**
   * Create a Summary Resouce Table of User Records
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getUserTable(Context context) {

    ResUsrData data = (ResUsrData) controller.getData(Utils.USR_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResUsrRecord record = (ResUsrRecord) recs.get(i);

      StringG name = new StringG(context, "Summary_User_name_" + i, record.getName());
      StringG prime = new StringG(context, "Summary_User_prime_" + i, record.getPrime());
      StringG more = new StringG(context, "Summary_User_more_" + i, record.getMore());

      Object cols[] = {name, prime, more};
      table.addRow(cols, Utils.makeID(i));
    }

    return table;
  }

  /**
   * Create a Summary Resouce Table of Application Records
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getApplTable(Context context) {

    ResAppData data = (ResAppData) controller.getData(Utils.APP_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResAppRecord record = (ResAppRecord) recs.get(i);

      StringG name = new StringG(context, "Summary_Appl_name_" + i, record.getName());
      StringG group = new StringG(context, "Summary_Appl_group_" + i, record.getGroup());
      StringG alt = new StringG(context, "Summary_Appl_alt_" + i, record.getAlt());

      Object cols[] = {name, group, alt};
      table.addRow(cols, Utils.makeID(i));
    }

    return table;
  }

  /**
   * Create a Summary Resouce Table of Unix Group Records
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getGroupTable(Context context) {

    ResGrpData data = (ResGrpData) controller.getData(Utils.GRP_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResGrpRecord record = (ResGrpRecord) recs.get(i);

      StringG name = new StringG(context, "Summary_Group_name_" + i, record.getName());
      StringG prime = new StringG(context, "Summary_Group_prime_" + i, record.getPrime());

      Object cols[] = {name, prime};
      table.addRow(cols, Utils.makeID(i));
    }

    return table;
  }

  /**
   * Create a Summary Resouce Table of Security Compartments
   *
   * @param context     the object of type Context
   *
   * @return            the object of type ColumnTableG
   *
   */
  private ColumnTableG getSecureTable(Context context) {

    ResSecData data = (ResSecData) controller.getData(Utils.SEC_RESOURCE_ID);

    ColumnTableG table = data.createSummaryTable(context);

    ArrayList recs = data.getRecords();
    int n = recs.size();

    for (int i = 0; i < n; i++) {

      ResSecRecord record = (ResSecRecord) recs.get(i);

      StringG id = new StringG(context, "Summary_Secure_id_" + i, record.getId());
      StringG group = new StringG(context, "Summary_Secure_group_" + i, record.getGroup());

      Object cols[] = {id, group};
      table.addRow(cols, Utils.makeID(i));
    }

    return table;
  }
}
