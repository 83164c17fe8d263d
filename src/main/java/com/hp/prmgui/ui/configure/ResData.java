package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * This abstract class, together with ConfigController, is used
 * to hold all the Reservation data.
 */
public abstract class ResData
{
  protected String emptyString;
  protected String emptySummaryString;
  protected ArrayList records = null;
  protected String configFile = null;
  protected String tableName = null;
  protected ConfigController controller = null;

  /**
   * Subclasses set tableName and both empty-table messages in their constructors.
   */
  public ResData()
  {
    records = new ArrayList();
  }

  public String getTableName()
  {
    return tableName;
  }

  /*
   * Creates a ColumnTable object and sets it up to display this object's
   * data in a page.
   */
  public ColumnTableG createPageTable(Context context)
  {
    // Page tables are 200 high. Summary tables are 150 high and have no checkboxes.
    return createTable(context, emptyString, 200);
  }

  /*
   * Creates a ColumnTable object and sets it up to display this object's
   * data in a summary page.
   */
  public ColumnTableG createSummaryTable(Context context)
  {
    ColumnTableG table = createTable(context, emptySummaryString, 150);
    table.setCheckboxes(false);

    return table;
  }

  public abstract ColumnTableG createTable(
    Context context,
    String emptyString,
    int height);

  public abstract void fill(String filename);

  public ArrayList getRecords()
  {
    return records;
  }

  /*
   * Clears the internal ArrayList
   */
  public void clear()
  {
    records.clear();
  }

  /*
   * Returns the number of records stored in the ArrayList.
   */
  public int getCount()
  {
    return records.size();
  }

  /*
   * Sets the config file name for this object
   */
  protected void setFileName(String filename)
  {
    configFile = filename;
  }

  /*
   * Gets a resource reservation record
   */
  public ResRecord get(int index)
  {
    // Only indexes past the end return null. A negative index reaches ArrayList.get, which throws.
    if (index >= getCount())
    {
      return null;
    }

    return (ResRecord) records.get(index);
  }

  /*
   * Replaces any existing data with the newList.
   */
  public void addNewList(ArrayList newList)
  {
    // The list is replaced rather than refilled, so a list obtained earlier from getRecords no
    // longer tracks this object.
    records = new ArrayList(newList);
  }

  /*
   * Adds a new ResRecord to records.
   */
  public void addNew(ResRecord record)
  {
    records.add(record);
  }

  /*
   * Removes a ResRecord from records.
   */
  public int delRecord(String recID)
  {
    // Remove the requested record
    ArrayList newList = new ArrayList();
    Iterator i = records.iterator();
    while (i.hasNext())
    {
      ResRecord record = (ResRecord) i.next();
      String id = record.getRowID();
      if (id.equals(recID))
      {
        continue;
      }
      newList.add(record);
    }

    // Replace the list with the new list
    addNewList(newList);
    return 0;
  }

  /*
   * Assigns indexes to our records.  Assigned index will equal the storage index
   * of the record.
   */
  public void indexRecords()
  {
    ArrayList newList = new ArrayList();
    int n = records.size();
    for (int i = 0; i < n; i++)
    {
      ResRecord record = (ResRecord) records.get(i);
      // The row ID is the storage position as a string; for example, the third record gets "2".
      record.setRowID(String.valueOf(i));
      newList.add(record);
    }
    addNewList(newList);
  }

  /*
   * Turns a null or blank value into the empty string.
   */
  protected String filter(String value)
  {
    // Blank input becomes "". Nonblank values are returned untrimmed.
    if (value == null || value.trim().length() == 0)
      value = "";
    return value;
  }

  /*
   * Saves the PageTable fields to the object,
   * then adds them to the ColumnTable.
   */
  public abstract int saveData(Context context, VsSession session);
}
