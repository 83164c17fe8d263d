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
 * for application records.  It takes care of
 * formatting data for both the UI and the PRM
 * APIs.
 */
public class ResAppData extends ResData
{
  private static String emptyString =
    "To add a new Application Record, fill in the form above " +
    "and click the [Add Application Record] button above.";

  private static String emptySummaryString =
    "To add an Application Record, click on the [edit] button to " +
    "return to the appropriate wizard step.";

  private static String[] headers =
  { "Application Name", "PRM Group", "Alternate Application Names" };

  public final static String TABLE = "AppTable";

  /**
   * The subclass statics have the same names as the inherited fields, so super. is needed to set
   * the parent's copies.
   */
  public ResAppData()
  {
    super.emptyString = emptyString;
    super.emptySummaryString = emptySummaryString;
    tableName = TABLE;
  }

  /*
   * Creates a ColumnTable object and sets it up to table application names
   */
  public ColumnTableG createTable(
    Context context,
    String empty,
    int height)
  {
    ColumnTableG table = new ColumnTableG(context, TABLE, headers.length);
    table.setTableHeaders(headers);
    table.setColumnWidth(0, "200px");
    table.setColumnWidth(1, "150px");
    table.setColumnWidth(2, "300px");
    table.setScrolling(true, height, true);
    table.setModifySelection(true);
    table.setCheckboxes(true);
    table.setEmptyStr(empty);

    return table;
  }

  public void fill(String filename)
  {
    setFileName(filename);
    ResAppRecord[] resRecords = WbemAccess.getAppGroups(filename);
    // The records are copied into a growable list so that add works later. indexRecords then gives
    // the rows IDs "0" to "n-1".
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

    ResAppRecord rec = (ResAppRecord) get(pullingIndex++);

    return rec.output();
  }

  /*
   * Called from addRecord, this method validates the data
   * from a ResRecord and adds it to the ColumnTable if valid.
   */
  public int saveRecord(ResAppRecord rec)
  {
    // Fields are checked first, then duplicates on a copy of the list. On either error, records is
    // left unchanged.
    int error = validateRecord(rec);
    if (error != 0)
    {
      return error;
    }

    // Check for duplicate application names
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

    // Iterate through the records, validating each one.
    ArrayList newList = new ArrayList();
    for (int i = 0; i < records.size(); i++)
    {
      // Gadget IDs combine table, field and row i, so row i here must match record i as drawn.
      String name = Gadget.get(context, Utils.makeID(TABLE + "_appName", i));
      name = filter(name); // make sure name is not null
      String group = Gadget.get(context, Utils.makeID(TABLE + "_appGroup", i));
      group = filter(group); // make sure group is not null
      String alt = Gadget.get(context, Utils.makeID(TABLE + "_appAlt", i));
      alt = filter(alt); // make sure alt is not null

      // There may be some bad data in the submitted fields, so check it
      // before changing our records.
      int error = validateRecord(name, group, alt);
      if (error != 0)
      {
        return error;
      }

      // Go ahead and save good data in a copy; the records change only when the whole list passes
      ResAppRecord record = (ResAppRecord) get(i).copy();
      record.setName(name);
      record.setGroup(group);
      record.setAlt(alt);

      newList.add(record);
    }

    // If we have modified fields then all the fields passed validation.
    // Replace our list of records with the updates.
    if (!newList.isEmpty())
    {
      // Check for duplicate application names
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
      // Reached only when there are no records at all.
      return 1;
    }
  }

  /*
   * Calls validate on the record's fields.
   */
  public int validateRecord(ResAppRecord r)
  {
    return validateRecord(r.getName(), r.getGroup(), r.getAlt());
  }

  /*
   * Validates the ResRecord fields.
   */
  public int validateRecord(String name, String group, String alt)
  {
    // Validate the Application Name
    if (name.equals(""))
    {
      // 601 means the name is empty. 602 means the name does not start with "/".
      return Utils.ERR_BLANK_APP_NAME;
    }
    if (!name.startsWith("/"))
    {
      return Utils.ERR_PATH_APP_NAME;
    }

    // Validate the Alternate Names
    String[] altNames = alt.split(",");  // split the names into an array

    // Alternate name cannot be the same as application name
    for (int i = 0; i < altNames.length; i++)
    {
      if (name.equals(altNames[i]))
      {
        return Utils.ERR_REPEATED_NAME;
      }
    }
    // Duplicate alternate names cannot be given
    if (Utils.isDuplicate(altNames))
    {
      // For example, "/x,/y,/x" fails here with 502.
      return Utils.ERR_DUPLICATE_NAME;
    }

    return 0;
  }

  /*
   * Validates this entry with the rest of the list
   */
  private int validateList(ArrayList newList)
  {
    if (duplicateAppl(newList))
    {
      return Utils.ERR_DUP_APP_NAME;
    }
    return 0;
  }

  /*
   *  the method does not handle diference of
   * case in the character of application field
   */
  private boolean duplicateAppl(ArrayList list)
  {
    // Pairwise, case-sensitive exact comparison of application names. Any repeat fails the list
    // with 603.
    for (int i = 0; i < list.size() - 1; i++)
    {
      ResAppRecord rec1 = (ResAppRecord) list.get(i);
      String name1 = rec1.getName();
      for (int j = i + 1; j < list.size(); j++)
      {
        ResAppRecord rec2 = (ResAppRecord) list.get(j);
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
