/*
 * Manages the memory records of PRM groups behind a six-column table. fill loads the records
 * through WbemAccess, and getPercent and getPrivate derive each group's share of memory from the
 * share totals. saveData reads every edited row back from the page and validates it before
 * replacing the list. resetOutput, getOutput and getOutput2 walk the records with one shared
 * cursor to produce configuration lines.
 */
package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class ResMemData extends ResData {
  /**
   * The constructor copies this and the summary text into the ResData fields that are shown when
   * the table has no rows.
   */
  private static String  emptyString       = "To add Memory Records, click the [Add Memory Records] button below.";
  private static String  emptySummaryString= "To add Memory Records, click on the [edit] button to return to the appropriate wizard step.";
  /**
   * The header count sets the table's column count, so the six widths set in createTable must stay
   * in step with this array.
   */
  private static String[] headers         = {"PRM Group", "Shares", "Private MB", "Cap (%)", "Isolated", "Shared MB"};
  /**
   * Used both as the table name and as the prefix of the per-row gadget IDs that saveData reads
   * back.
   */
  public  static final String TABLE       = "MemTable";

  private ConfigController controller = null;

  public ResMemData() {
    super.emptyString = emptyString;
    super.emptySummaryString = emptySummaryString;
    tableName = TABLE;
  }

  /**
   * Builds only the page widget, with modifiable selection and no checkboxes. The empty-table text
   * comes from the caller rather than from the fields set in the constructor.
   */
  public ColumnTableG createTable(Context context, String emptyStr, int height) {
    ColumnTableG tablePtr = new ColumnTableG(context, TABLE, headers.length);
    tablePtr.setTableHeaders(headers);
    tablePtr.setColumnWidth(0, "200px");
    tablePtr.setColumnWidth(1, "150px");
    tablePtr.setColumnWidth(2, "150px");
    tablePtr.setColumnWidth(3, "150px");
    tablePtr.setColumnWidth(4, "150px");
    tablePtr.setColumnWidth(5, "150px");
    tablePtr.setScrolling(true, height, true);
    tablePtr.setModifySelection(true);
    tablePtr.setCheckboxes(false);
    tablePtr.setEmptyStr(emptyStr);
    return tablePtr;
  }

  /**
   * Integer division truncates the result: 30 shares out of a total of 70 gives 3000/70 = 42,
   * returned as 42%. A zero total returns 0%.
   */
  public String getPercent(int index) {
    ResMemRecord rec = (ResMemRecord)get(index);
    int totalShares  = getTotalShares();
    int myShares     = Utils.getNumber(rec.getShares());
    int percent      = totalShares > 0 ? myShares*100/totalShares : 0;
    return percent + "%";
  }

  /**
   * Adds the shares of every record with no filtering, so the percent and MB figures are always
   * relative to the whole list.
   */
  public int getTotalShares() {
    int totalShares  = 0;
    for (int i=0; i<getCount(); i++) {
      ResMemRecord rec = (ResMemRecord)get(i);
      totalShares += Utils.getNumber(rec.getShares());
    }
    return totalShares;
  }

  public String getPrivate(int index) {
    ResMemRecord rec  = (ResMemRecord)get(index);
    int myShares      = Utils.getNumber(rec.getShares());
    // The available memory is fetched again through WbemAccess on every call.
    int availMemory   = Utils.getNumber(WbemAccess.getAvailMemory());
    // The total is kept as a double so that the division below is done in floating point; integer
    // division would give 0 for any group holding less than all the shares.
    double totalShares= getTotalShares();
    double multiple   = 0;
    if (totalShares != 0) {
      multiple = myShares/totalShares;
    }
    double privateMB  = multiple*availMemory;
    // For example, 30 of 60 shares with 2048 MB available gives 0.5*2048 and returns 1024.0 MB.
    // This pattern has no required integer digit, so 0.5 is printed as .5.
    DecimalFormat df  = new DecimalFormat("###.0");
    return df.format(privateMB) + " MB";
  }

  /**
   * The records list is replaced before indexRecords runs, so the indexing sees the freshly loaded
   * array.
   */
  public void fill(String fileName) {
    setFileName(fileName);
    ResMemRecord[] resRecords = WbemAccess.getMemGroups(fileName);
    records = new ArrayList(Arrays.asList(resRecords));
    indexRecords();
  }


  // -------------------------------------------------------------------------------
  // These methods allow pulling out of all the memory records.
  // A typical scenario would be to do the following:
  //   resetOutput();
  //   while ((string=getOutput()) != null) {
  //     .........do something with string
  //   }
  private int pullingIndex = 0;

  /**
   * Call this before each pass. getOutput and getOutput2 advance the same pullingIndex, so mixing
   * them in one pass skips records.
   */
  public void resetOutput() {
    pullingIndex = 0;
  }

  public String getOutput() {
    if (pullingIndex >= getCount())
      return null;
    ResMemRecord rec = (ResMemRecord)get(pullingIndex++);
    return rec.output();
  }

  /**
   * For a record with no shared MB this returns an empty string rather than null. Callers must
   * skip empty results and stop only at null.
   */
  public String getOutput2() {
    if (pullingIndex >= getCount())
      return null;
    ResMemRecord rec = (ResMemRecord)get(pullingIndex++);
    String sharMem   = rec.getShared();
    if (sharMem.length() > 0)
      return rec.output2();
    else
      return "";
  }

  // -------------------------------------------------------------------------------
  // Save the data in the table when the user clicks the "Save" button.
  // Every row is read back from the table and validated before any is saved.
  public int saveData(Context context, VsSession session) {
    controller = (ConfigController)session.getAttribute("controller");
    ArrayList newList = new ArrayList();
    controller = (ConfigController)session.getAttribute("controller");

    // Row i of the page maps to record i. Each gadget ID is built from TABLE, a field suffix and
    // the row index.
    for (int i=0; i<records.size(); i++) {
      String shares  = Gadget.get(context, Utils.makeID(TABLE+"_memShares",  i));
          shares     = filter(shares);
      String cap     = Gadget.get(context, Utils.makeID(TABLE+"_memCap",     i));
          cap        = filter(cap);
      String isolate = Gadget.get(context, Utils.makeID(TABLE+"_memIsolate", i));
          isolate    = filter(isolate);
      String shared  = Gadget.get(context, Utils.makeID(TABLE+"_memSharMB",  i));
          shared     = filter(shared);
      int error = validateRecord(shares, cap, isolate, shared);
      // The first invalid row ends the save with its error code, and the stored records stay
      // unchanged.
      if (error != 0)
        return error;
      // Edits go into copies, so the originals are replaced only after every row and the whole
      // list have passed validation.
      ResMemRecord rec = (ResMemRecord)get(i).copy();
      rec.setShares(shares);
      rec.setCap(cap);
      rec.setIsolated(isolate);
      rec.setShared(shared);
      newList.add(rec);
    }

    if (!newList.isEmpty()) {
      int error = validateList(newList);
      if (error != 0)
        return error;
      addNewList(newList);
      return 0;
    }

    // Reached only when there are no records, because any row that fails validation has already
    // returned.
    return 1; // meaning there were no records to save
  }

  public int validateRecord(ResMemRecord r) {
    return validateRecord(r.getShares(), r.getCap(), r.getIsolated(), r.getShared());
  }

  /**
   * Only shares and cap are checked. Shares must be a number and pass belowRange1, and cap must
   * pass the 0 to 100 check, with an empty cap allowed. The isolated and shared values are
   * accepted as they are.
   */
  public int validateRecord(String shares,
                            String cap,
                            String isolated,
                            String shared) {
    if (Utils.numberBad(shares)) // if not blank or number, return
      return Utils.ERR_SHARES_MUST_BE_NUMBER;
    if (Utils.belowRange1(shares))
      return Utils.ERR_SHARES_RANGE;
    if (Utils.outsideRange100(cap, Utils.EMPTY_OK))
      return Utils.ERR_MEMORY_CAP_RANGE;
    return 0;
  }

  /**
   * The list's contents are not examined. The save is refused whenever the PRM group data holds a
   * (PRM_SYS) group.
   */
  private int validateList(ArrayList newList) {
    if (isPrmSysPresent())
      return Utils.ERR_PRMSYS_PRESENT;
    return 0;
  }

  private boolean isPrmSysPresent() {
    // Finds the PRM group data through ConfigController and casts it to ResPrmData.
    ResPrmData data = (ResPrmData)ConfigController.getData(Utils.PRM_RESOURCE_ID);
    ResPrmRecord rec= data.getRecord("(PRM_SYS)");
    return (rec != null);
  }

} // end memory data table
