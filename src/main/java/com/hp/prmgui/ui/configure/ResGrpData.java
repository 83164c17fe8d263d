package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * This is a data object that holds all the data
 * for Unix group records.  It takes care of
 * formatting data for both the UI and the PRM
 * APIs.
 */
public class ResGrpData extends ResData
{
  private static String emptyString =
    "To add a new Unix Group Record, fill in the form above " +
    "and click the [Add Unix Group Record] button.";

  private static String emptySummaryString =
    "To add a Unix Group Record, click on the [edit] button to " +
    "return to the appropriate wizard step.";

  private static String[] headers =
  { "Unix Group Name", "PRM Group" };

  public final static String TABLE = "GrpTable";

  public ResGrpData()
  {
    super.emptyString = emptyString;
    super.emptySummaryString = emptySummaryString;
    tableName = TABLE;
  }

  /*
   * Creates a ColumnTable object and sets it up to table Unix group names
   */
  public ColumnTableG createTable(
    Context context,
    String empty,
    int height)
  {
    ColumnTableG table = new ColumnTableG(context, TABLE, headers.length);
    table.setTableHeaders(headers);
    table.setColumnWidth(0, "200px");
    table.setColumnWidth(1, "200px");
    table.setScrolling(true, height, true);
    table.setModifySelection(true);
    table.setCheckboxes(true);
    table.setEmptyStr(empty);

    return table;
  }

  public void fill(String filename)
  {
    setFileName(filename);
    ResGrpRecord[] resRecords = WbemAccess.getGrpGroups(filename);
    records = new ArrayList(Arrays.asList(resRecords));
    super.indexRecords();
  }

  private int pullingIndex = 0;
  private int prmId = 1;

  public void resetOutput()
  {
    pullingIndex = 0;
    prmId = 1;
  }

  public String getOutput()
  {
    // Returns one record line per call and null after the last one. Call resetOutput to start
    // again from the first.
    if (pullingIndex >= getCount())
    {
      return null;
    }

    ResGrpRecord rec = (ResGrpRecord) get(pullingIndex++);

    return rec.output();
  }

  /*
   * Called from addRecord, this method validates the data
   * from a ResRecord and adds it to the ColumnTable if valid.
   */
  public int saveRecord(ResGrpRecord rec)
  {
    // Fields are checked first, then duplicate names on a copy. On any error, records is
    // unchanged.
    int error = validateRecord(rec);
    if (error != 0)
    {
      return error;
    }

    // Check for duplicate group names
    ArrayList newList = new ArrayList(records);
    newList.add(rec);
    error = validateList(newList);
    if (error != 0)
    {
      return error;
    }

    addNewList(newList);
    return 0;
  }

  /*
   * Saves the PageTable fields to our ResRecord object and adds
   * the newly modified object to the ColumnTable.
   */
  public int saveData(Context context, VsSession session)
  {
    controller = (ConfigController) session.getAttribute("controller");

    // Iterate through the records, validating each one.  Incoming fields
    // will be validated before writing out changes to the records.
    boolean updated = false;
    ArrayList newList = new ArrayList();
    for (int i = 0; i < records.size(); i++)
    {
      // Get the record for this row
      ResGrpRecord record = (ResGrpRecord) get(i).copy();

      // Gadget IDs combine table, field and row i, so row i must match record i as drawn.
      String name = Gadget.get(context, Utils.makeID(TABLE + "_grpName", i));
      name = filter(name); // make sure name is not null
      String prime = Gadget.get(context, Utils.makeID(TABLE + "_grpPrime", i));
      prime = filter(prime); // make sure prime is not null

      // There may be some bad data in the submitted fields, so check it
      // before changing our records.
      int error = validateRecord(name, prime);
      if (error != 0)
      {
        return error;
      }

      // Go ahead and save good data in a copy; the records change only when the whole list passes
      record.setName(name);
      record.setPrime(prime);
      updated = true;

      newList.add(record);
    }

    // If we have modified fields then all the fields passed validation.
    // Replace our list of records with the updates.
    if (updated)
    {
      // Check for duplicate group names
      int error = validateList(newList);
      if (error != 0)
      {
        return error;
      }

    	addNewList(newList);
      return 0;
    }
    else
    {
      return 1;
    }
  }

  /*
   * Calls validate on the record's fields.
   */
  public int validateRecord(ResGrpRecord r)
  {
    return validateRecord(r.getName(), r.getPrime());
  }

  /*
   * Validates the ResRecord fields.
   */
  public int validateRecord(String name, String prime)
  {
    // 103 means the name is empty after filter.
    if (name.equals(""))
    {
      return Utils.ERR_BLANK_NAME;
    }

    return 0;
  }

  /*
   * Validates this entry against the rest of the list
   */
  private int validateList(ArrayList newList)
  {
    // Compare name against the other groups
    if (duplicateGroup(newList))
    {
      return Utils.ERR_DUP_GROUP_NAME;
    }
    return 0;
  }

  /*
   *  the method does not handle diference of
   * case in the character of group name field
   */
  private boolean duplicateGroup(ArrayList list)
  {
    // Pairwise, case-sensitive exact comparison of group names. Any repeat fails with 205.
    for (int i = 0; i < list.size() - 1; i++)
    {
      ResGrpRecord rec1 = (ResGrpRecord) list.get(i);
      String name1 = rec1.getName();

      for (int j = i + 1; j < list.size(); j++)
      {
        ResGrpRecord rec2 = (ResGrpRecord) list.get(j);
        String name2 = rec2.getName();

        if (name1.equals(name2))
        {
          return true;
        }
      }
    }
    return false;
  }
}
