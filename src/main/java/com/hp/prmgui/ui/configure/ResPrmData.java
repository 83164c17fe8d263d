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
import java.util.Iterator;

public class ResPrmData extends ResData {
  private String  emptyString          = "To add a new PRM Group Record, fill in the form above and click the [Add PRM Group Record] button.";
  private String  emptySummaryString   = "To add a PRM Group Record, click on the [edit] button to return to the appropriate wizard step.";
  private static String[] headers      = {"PRM Group", "Group Type", "Shares", "Percentage", "Capping %", "Number of Cores","LCPU"};
  public static final String TABLE     = "PrmTable";

  public ResPrmData() {
    super.emptyString = emptyString;
    super.emptySummaryString = emptySummaryString;
    tableName = TABLE;
  }

  // Creates the graphic object, not the data object.
  public ColumnTableG createTable(Context context, String emptyStr, int height) {
    ColumnTableG tablePtr = new ColumnTableG(context, TABLE, headers.length);
    tablePtr.setTableHeaders(headers);
    tablePtr.setColumnWidth(0, "150px");
    tablePtr.setColumnWidth(1, "100px");
    tablePtr.setColumnWidth(2, "50px");
    tablePtr.setColumnWidth(3, "75px");
    tablePtr.setColumnWidth(4, "75px");
    tablePtr.setColumnWidth(5, "100px");
    tablePtr.setColumnWidth(6, "50px");
    tablePtr.setScrolling(true, height, true);
    tablePtr.setCheckboxes(true);
    tablePtr.setModifySelection(true);
    tablePtr.setEmptyStr(emptyStr);
    tablePtr.setUserCanChangeSortOrder(true);
    return tablePtr;
  }

  public String getPercent(int index) {
    ResPrmRecord rec = (ResPrmRecord)get(index);
    int totalCpus    = ConfigController.getActiveCpus();
    int myCpus       = Utils.getNumber(rec.getCpus());
    int totalShares  = getGlobalShares();
    int myShares     = Utils.getNumber(rec.getShares());
    int freeCpus     = totalCpus - getAllocCpus();
    // The casts to float avoid integer division. freeShare is the fraction of CPUs not held by
    // PSETs: 8 active CPUs with 2 in PSETs gives 0.75.
    double freeShare = totalCpus > 0 ? (float)freeCpus/(float)totalCpus : 0;

    double percent   = 0;
    if        (rec.isPset()) {
      // For a PSET, 2 of 8 CPUs gives 25.0%.
      percent        = totalCpus > 0 ? (float)(myCpus*100)/(float)totalCpus : 0;
    } else if (rec.isFssHier() && rec.getLevel() > 0) { // is a subgroup
      percent        = 100*getFssPercent(rec.getGroup());
      percent       *= freeShare;
    } else if (rec.isFss() || rec.isHier() && rec.getLevel()==0) {
      // For example, 30 of 60 top-level shares with freeShare 0.75 gives 50 * 0.75 = 37.5%.
      percent        = totalShares > 0 ? (float)(myShares*100)/(float)totalShares : 0;
      percent       *= freeShare;
    }
    // "##0.0" always keeps one integer digit, so zero shows as "0.0%".
    DecimalFormat df = new DecimalFormat("##0.0");
    return df.format(percent) + "%";
  }

  public int getAllocCpus() {
    return getAllocCpus(records);
  }

  private int getAllocCpus(ArrayList records) {
    int allocCpus    = 0;
    Iterator j       = records.iterator();
    while (j.hasNext()) {
      ResPrmRecord rec = (ResPrmRecord)j.next();
      // Only PSET groups count toward allocated CPUs.
      if (rec.isPset())
        allocCpus += Utils.getNumber(rec.getCpus());
    }
    return allocCpus;
  }

  // This method only works for FSS and HIER groups.
  private double getFssPercent(String group) {
    // If any group up the chain is missing, 0 is returned and the whole product becomes 0.
    ResPrmRecord rec = getRecord(group);
    if (rec == null)
      return 0;
    int totalShares  = getContextShares(rec);
    double myShares  = (float)Utils.getNumber(rec.getShares());
    double multiplier= totalShares != 0 ? myShares/totalShares : 0;
    // The recursion multiplies the fraction at each level up to the top. A child holding 1 of 4
    // sibling shares under a parent at 0.5 gives 0.125.
    if (rec.getLevel() == 0)
      return multiplier;
    else
      return multiplier*getFssPercent(rec.getParent());
  }

  public ResPrmRecord getRecord(String group) {
    // Returns the first group with this exact name, or null.
    for (int i=0; i<getCount(); i++) {
      ResPrmRecord rec = (ResPrmRecord)get(i);
      if (rec.getGroup().equals(group))
        return rec;
    }
    return null;
  }

  // get the total number of shares this group must sync with to determine its percent.
  public int getContextShares(ResPrmRecord myRec) {
    if (myRec.getLevel() == 0)
      return getGlobalShares();

    // its somewhere in the hierarchy
    String parent    = myRec.getParent();
    int totalShares  = 0;
    // This sums every record with the same parent, including myRec itself.
    for (int i=0; i<getCount(); i++) {
      ResPrmRecord rec = (ResPrmRecord)get(i);
      String recParent = rec.getParent();
      if (recParent != null && recParent.equals(parent)) {
        totalShares += Utils.getNumber(rec.getShares());
      }
    }
    return totalShares;
  }

   // get the total number of shares AT THE TOP LEVEL. (Psets do not figure into this count.)
  public int getGlobalShares() {
    int totalShares = 0;
    for (int i=0; i<getCount(); i++) {
      ResPrmRecord rec = (ResPrmRecord)get(i);
      // PSETs and subgroups are excluded, so top-level FSS and HIER shares alone form the
      // denominator.
      if (!rec.isPset() &&
           rec.getLevel() == 0)
        totalShares += Utils.getNumber(rec.getShares());
    }
    return totalShares;
  }

  // Get the PRM Group names out of the table, in order to perform comparisons
  // against a newly entered PRM group name.
  public String[] getPrmGroups() {
    return getPrmGroups(records);
  }

  private String[] getPrmGroups(ArrayList records) {
    // The array keeps the order of the list, which validateList uses to check for duplicate names.
    String[] prmGroups = new String[records.size()];
    for (int i=0; i<records.size(); i++) {
      ResPrmRecord rec = (ResPrmRecord)records.get(i);
      prmGroups[i] = rec.getGroup();
    }
    return prmGroups;
  }

  public void fill(String fileName) {
    setFileName(fileName);
    new WbemAccess();

    ResPrmRecord[] resRecords = WbemAccess.getPrmGroups(fileName);
    records = new ArrayList(Arrays.asList(resRecords));
    indexRecords();
  }

  // The common method for deleting a single record from a file
  // at the behest of a user. Do not use in a loop.
  public int delRecord(String recID) {
    ArrayList newList = new ArrayList();
    int error = 0;
    // prepare a new list to be written to the *part file.
    // do not write the excised record back. Fill the list with new records, with
    // a new record ID (the record ID is index based).
    Iterator i = records.iterator();
    while (i.hasNext()) {
      ResPrmRecord record = (ResPrmRecord)i.next();
      String id = record.getRowID();
      // If no row ID matches, the list is rebuilt unchanged and 0 is returned.
      if (id.equals(recID)) { // read it so as not to copy it back
        String name = record.getGroup();
        if (!name.equals("OTHERS"))
          continue;
        error = Utils.ERR_CANNOT_DELETE_OTHERS; // OTHERS may not be deleted, so keep it
      }
      newList.add(record);
    }
    // reset the data object.
    addNewList(newList);
    return error;
  }

  // ---------------------------------------------------------------------------------
  // These methods allow pulling out of all the PRM group records.
  // A typical scenario would be to do the following:
  //   resetOutput();
  //   while ((string=getOutput()) != null) {
  //     .........do something with string
  //   }
  private int pullingIndex = 0;
  private int prmId        = 1;

  public void resetOutput() {
    pullingIndex = 0;
    prmId        = 1;
  }

  // Output of one PRM group record per call; FSS groups other than
  // (PRM_SYS) advance the PRM id.
  public String getOutput() {
    if (pullingIndex >= getCount()) // there is nothing left to pull
      return null;
    ResPrmRecord rec = (ResPrmRecord)get(pullingIndex++);
    // The record gets the current id before any increment. FSS, PSET, FSS are passed 1, 2 and 2.
    String output = rec.output(prmId);
    if              (rec.isFss() &&
      !rec.getGroup().equals("(PRM_SYS)")) {
      prmId++;
    }
    return output;
  }


  // ---------------------------------------------------------------------------------
  // One row at a time from the dialog for modifying or define the data object.
  public int saveRecord(ResPrmRecord rec) {
    int error = validateRecord(rec);
    if (error != 0)
      return error;

    // The new record is tried on a copy of the list, and the data object changes only if every
    // check passes.
    ArrayList newList = new ArrayList(records);
    newList.add(rec);
    error  = checkForParent(newList, rec);
    if (error != 0)
      return error;
    error  = validateList(newList);
    if (error != 0)
      return error;

    addNewList(newList);
    return 0;
  }                        

  private int checkForParent(ArrayList newList, ResPrmRecord rec) {
    if (rec.getLevel() == 0) // no parent needed
      return 0;
    ResPrmRecord parent = getParent(newList, rec.getGroup());
    if (parent == null)
      return Utils.ERR_NO_PARENT; // no parent
    if (parent.isFss())
      parent.setType("HIER"); // change parent type. This change will affect
                              // what gets sent to WBEM, as the line gets regenerated.
    return 0; // success
  }

  // Either an FSS or a HIER group may be the parent.
  private ResPrmRecord getParent(ArrayList newList, String child) {
    // The child name must contain '/'. The parent is everything before the last one, so a/b/c has
    // parent a/b.
    String parent = child.substring(0, child.lastIndexOf('/')); // find the object who has this prm group for a parent
    Iterator i    = newList.iterator();
    while (i.hasNext()) {
      ResPrmRecord rec = (ResPrmRecord)i.next();
      if (parent.equals(rec.getGroup()))
        return rec; // parent found.
    }
    return null; // data was malformed
  }
    
  // -------------------------------------------------------------------------------
  // Save the data in the table when the user clicks the "Save" button.
  // Every row is read back from the table and validated before any is saved.
  public int saveData(Context context, VsSession session) {
    controller = (ConfigController)session.getAttribute("controller");
    ArrayList newList = new ArrayList();

    // An empty table is rejected with 203 before any row is read.
    if (getCount() == 0)
      return Utils.ERR_NEED_MORE_GROUPS; // user doesn't have any records

    // get all the rows from the table so they can individually be saved.
    for (int i=0; i<records.size(); i++) { // for each row in the table, map to the *part records list
      String groupName = Gadget.get(context, Utils.makeID(TABLE+"_prmGroup",  i));
         groupName     = filter(groupName);
      String shares    = Gadget.get(context, Utils.makeID(TABLE+"_prmShares", i));
         shares        = filter(shares);
      String cpus      = Gadget.get(context, Utils.makeID(TABLE+"_prmCpus",   i));
         cpus          = filter(cpus);
      String type      = Gadget.get(context, Utils.makeID(TABLE+"_prmType",   i));
         type          = filter(type);
      String lcpu      = Gadget.get(context, Utils.makeID(TABLE+"_prmLcpu",   i));
         lcpu          = filter(lcpu);
      String cap       = Gadget.get(context, Utils.makeID(TABLE+"_prmCap",    i));
         cap           = filter(cap);
      int error = validateRecord(groupName, shares, cap, cpus, type, lcpu);
      // Row values are written into copies of the records, which replace them only when all rows
      // and the whole list validate.
      if (error != 0) // record found with errors. Leave before saving any of them
        return error;
      ResPrmRecord rec = (ResPrmRecord)get(i).copy();
      rec.setGroup(groupName);
      rec.setShares(shares);
      rec.setCap(cap);
      rec.setCpus(cpus);
      rec.setType(type);
      rec.setLcpu(lcpu);
      newList.add(rec);
    }

    if (!newList.isEmpty()) {
      int error = validateList(newList);
      if (error != 0)
        return error;
      addNewList(newList);
      return 0;
    }

    return 1; // meaning there were no records to save
  }

  // Overload for single record
  public int validateRecord(ResPrmRecord r) {
    return validateRecord(r.getGroup(), r.getShares(),
                          r.getCap(),   r.getCpus(),
                          r.getType(),  r.getLcpu());
  }

  private int validateRecord(String name, String shares,
                             String cap, String cpus, String type, String lcpu) {
    if (name.equals(""))                                                     // blank group is never valid
      return Utils.ERR_BLANK_GROUP_NAME;
    // Shares and CPUs are mutually exclusive for every type.
    if          (!shares.equals("") &&
      !cpus.equals(""))                                         // cannot have both
      return Utils.ERR_NOT_CPU_AND_PSET;
    // Type names are compared case-sensitively. A type other than FSS, HIER or PSET passes with
    // only the name and exclusivity checks.
    if          (type.equals("FSS") || type.equals("HIER")) {
      if        (shares.equals(""))                                       // shares cannot be blank
        return Utils.ERR_FSS_NO_SHARES;
      if        (Utils.numberBad(shares, Utils.EMPTY_OK))    // if not blank or number, return
        return Utils.ERR_SHARES_MUST_BE_NUMBER;
      if        (Utils.belowRange1(shares))                               // must be at least 1
        return Utils.ERR_SHARES_RANGE;
      if        (Utils.outsideRange100(cap, Utils.EMPTY_OK))         // cap is a percentage here
        return Utils.ERR_CAP_RANGE;
    }
    if (              type.equals("PSET")) {
      if        (cpus.equals(""))                                         // cpus cannot be blank
        return Utils.ERR_PSET_NO_CPUS;
      if        (Utils.numberBad(cpus, Utils.EMPTY_OK))                   // if not blank or number, return
        return Utils.ERR_CPUS_MUST_BE_NUMBER;
      if        (Utils.belowRange0(cpus))                                // must not be negative
        return Utils.ERR_CPU_RANGE;
      if        (cap.length() > 0)                                       // no cap is allowed here
        return Utils.ERR_PSET_HAS_NO_CAP;
    }
    return 0;
  }

  // Verify that the file can function as a whole
  private int validateList(ArrayList newList) {
    // The CPU limit (212) is checked before duplicate names (205), so a list failing both reports
    // 212.
    if (cpuLimitExceeded(newList))
      return Utils.ERR_PSET_CPU_LIMIT_REACHED;
    if (Utils.isDuplicate(getPrmGroups(newList)))
      return Utils.ERR_DUP_GROUP_NAME;
    return 0;
  }

  private boolean cpuLimitExceeded(ArrayList newList) {
    // One CPU is kept out of PSETs: with 8 active, PSETs may take 7 in total, and 8 is rejected.
    int totalHave = ConfigController.getActiveCpus()-1; // reserve one CPU
    int totalWant = getAllocCpus(newList);
    return totalWant > totalHave;
  }
      

} // end prm data table
