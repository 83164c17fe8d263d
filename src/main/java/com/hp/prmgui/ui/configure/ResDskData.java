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

/*
 * This is a data object that holds all the data
 * for disk records.  It takes care of formatting
 * data for both the UI and the PRM APIs.
 */
public class ResDskData extends ResData
{
  private static String emptyString =
    "To display Disk Bandwidth Records, you must click the " +
    "[Add Disk Records] button below.";

  private static String emptySummaryString =
    "To add Disk Bandwidth Records, click on the [edit] button to " +
    "return to the appropriate wizard step.";

  private static String[] headers =
  { "Disk Volume Name", "PRM Group", "Shares", "Percentage" };

  public final static String TABLE = "DiskTable";

  public ResDskData()
  {
    super.emptyString = emptyString;
    super.emptySummaryString = emptySummaryString;
    tableName = TABLE;
  }

  /*
  * Creates a ColumnTable object and sets it up to table disk records
  */
  public ColumnTableG createTable(
    Context context,
    String empty,
    int height)
  {
    ColumnTableG table = new ColumnTableG(context, TABLE, headers.length);
    table.setTableHeaders(headers);
    table.setColumnWidth(0, "150px");
    table.setColumnWidth(1, "150px");
    table.setColumnWidth(2, "150px");
    table.setColumnWidth(3, "150px");
    table.setScrolling(true, height, true);
    table.setCheckboxes(false);
    table.setModifySelection(true);
    table.setEmptyStr(empty);

    return table;
  }

  /*
   * Returns the number of disk records for a particular
   * volume name.
   */
  public int getCount(String volume)
  {
    int count = 0;

    // A null volume gives 0 instead of being compared.
    if (volume == null)
      return 0;

    for (int i = 0; i < getCount(); i++)
    {
      ResDskRecord record = (ResDskRecord) get(i);
      if (record.getVolume().equals(volume))
      {
        count++;
      }
    }
    return count;
  }

  /*
   * Returns a string represenation of the recods disk
   * percentage: ddd.d%
   */
  public String getPercent(ResDskRecord rec)
  {
    // No shares, no percent
    int shares = Utils.getNumber(rec.getShares());
    // Zero shares give "0%" with no decimal place.
    if (shares == 0)
      return "0%";

    // Get the record's volume and the total number of shares
    // for that volume.  Divid the two to get the percentage
    int volShares = getTotalShares(rec.getVolume());
    double percent = 0.0;
    if (volShares > 0)
    {
      // Example: 30 shares on a volume totalling 120 gives 25.0.
      percent = (shares * 100.0) / volShares;
    }

    // Format the percent as ddd.d
    DecimalFormat formatter = new DecimalFormat("###.0");
    return new StringBuffer().append(formatter.format(percent)).append("%").toString();
  }

  /*
   * Returns the total number of shares for the volume.
   */
  public int getTotalShares(String volume)
  {
    int totalShares = 0;
    for (int i = 0; i < getCount(); i++)
    {
      ResDskRecord record = (ResDskRecord) get(i);
      if (record.getVolume().equals(volume))
      {
        totalShares += Utils.getNumber(record.getShares());
      }
    }
    return totalShares;
  }

  /*
   * Return a list of all the volume names (in undefined order), put
   * them in a string array, and return the array.
   */
  public String[] getVolumes()
  {
    // Iterate through our list of records, adding new unique volumes
    // to the list
    ArrayList volumes = new ArrayList();
    // Volumes come out in the order of their first appearance in records.
    for (int i = 0; i < getCount(); i++)
    {
      ResDskRecord record = (ResDskRecord) get(i);
      String vol_1 = record.getVolume();

      boolean store_it = true;  // assume we'll store the volume
      for (int j = 0; j < volumes.size(); j++)
      {
        String vol_2 = (String) volumes.get(j);

        // If we've already stored it move on...
        if (vol_1.equals(vol_2))
        {
          store_it = false;
          break;
        }
      }
      // We've got a unique volume name, add it
      if (store_it)
      {
        volumes.add(vol_1);
      }
    }

    // Return a string array of our volume names.
    return (String[]) volumes.toArray(Utils.NULL_ARRAY);
  }

  /*
   * Returns our index in the volume list.
   */
  public int getVolumeIndex(String volume)
  {
    String[] volumes = getVolumes();
    for (int i = 0; i < volumes.length; i++)
    {
      if (volume.equals(volumes[i]))
        return i;
    }

    // Could not find the volume name
    return -1;
  }

  /*
   * Gets a disk record by its internal string ID
   */
  public ResDskRecord getRecord(String id)
  {
    Iterator i = records.iterator();
    while (i.hasNext())
    {
      ResDskRecord rec = (ResDskRecord) i.next();
      // IDs are the strings assigned by indexRecords.
      if (id.equals(rec.getRowID()))
      {
        return rec;
      }
    }
    return null;
  }

  private String storedVolume = "";

  public String getStoredVolume()
  {
    return storedVolume;
  }

  public void storeVolumeName(String volume)
  {
    storedVolume = volume;
  }

  public void fill(String filename)
  {
    setFileName(filename);
    ResDskRecord[] resRecords = WbemAccess.getDskGroups(filename);
    records = new ArrayList(Arrays.asList(resRecords));
    super.indexRecords();
  }

  /*
   * Returns all records with the selected volume
   */
  public ArrayList get(String volume)
  {
    ArrayList newList = new ArrayList();
    for (int i = 0; i < getCount(); i++)
    {
      ResDskRecord rec = (ResDskRecord) get(i);
      if (volume.equals(rec.getVolume()))
      {
        newList.add(rec);
      }
    }
    return newList;
  }

  /*
   * Gets a resource reservation record by its index within a volume
   */
  public ResDskRecord get(String volume, int index)
  {
    // The index counts only this volume's records, in storage order.
    ArrayList volList = get(volume);
    if (index >= volList.size())
    {
      return null;
    }

    return (ResDskRecord) volList.get(index);
  }

  private int pullingIndex = 0;
  private int prmId = 1;

  public void resetOutput()
  {
    pullingIndex = 0;
    prmId = 1;
  }

  public String getOutput(String volume)
  {
    // pullingIndex is shared by all volumes, so call resetOutput before reading each volume.
    if (pullingIndex >= getCount(volume))
    {
      return null;
    }

    ResDskRecord rec = get(volume, pullingIndex++);
    return rec.output();
  }

  /*
   * Saves the PageTable fields to the object,
   * then adds them to the ColumnTable.
   */
  public int saveData(Context context, VsSession session)
  {
    controller = (ConfigController) session.getAttribute("controller");

    // Iterate through the records one volume at a time
    String[] volumes = getVolumes();

    // There must be at least one volume
    if (volumes == null || volumes.length == 0)
    {
      // Reached when there are no records.
      return 1;
    }

    // Save the share information in our records.
    // Make the assumption that we have the exact same volumes
    // in the exact same order as when the table was drawn.
    ArrayList newList = new ArrayList();
    boolean updated = false;
    for (int i = 0; i < volumes.length; i++)
    {
      // Each volume has its own number of rows.
      int prmCount = getCount(volumes[i]);
      for (int j = 0; j < prmCount; j++)
      {
        // The gadget ID combines table, volume and row j, matching the table as drawn.
        String shares = Gadget.get(context, Utils.makeID(TABLE + "_dskShares", volumes[i], j));
        shares = filter(shares); // Make sure shares is not null

        int error = validateRecord(shares);
        if (error != 0)
        {
          return error;
        }

        // Go ahead and save good data in a copy, overwriting any old data
        ResDskRecord record = (ResDskRecord) get(volumes[i], j).copy();
        // Blank shares keep the record's earlier value and do not count as an update.
        if (shares.length() > 0)
        {
          record.setShares(shares);
          updated = true;
        }

        newList.add(record);
      }
    }
    // If we have modified fields then all the fields passed validation.
    // Replace our list of records with the updates.
    if (updated)
    {
      int error = validateList(newList);
      if (error != 0)
      {
        return error;
      }

      addNewList(newList);
      return 0;
    }

    // No shares were updated
    return 1;
  }

  /*
   * Calls validate on the record's fields.
   */
  public int validateRecord(ResDskRecord record)
  {
    return validateRecord(record.getShares());
  }

  /*
   * Validates the ResRecord fields.
   */
  public int validateRecord(String shares)
  {
    // Empty shares need no validation
    if (shares.length() > 0)
    {
      // Validate the shares fild
      if (Utils.numberBad(shares))
      {
        // 102 means the shares value is not a number; 106 means it is below the allowed range.
        // Blank values skip both checks.
        return Utils.ERR_SHARES_MUST_BE_NUMBER;
      }
      if (Utils.belowRange1(shares))
      {
        return Utils.ERR_SHARES_RANGE;
      }
    }
    return 0;
  }

  /*
   * Validates this entry against the rest of the list
   */
  private int validateList(ArrayList newList)
  {
    return 0;
  }
}
