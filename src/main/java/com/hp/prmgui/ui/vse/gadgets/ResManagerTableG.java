/*
 * A five-column table for the resource manager rows, with fixed header labels and pixel widths
 * that line up with the cells each row supplies.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;

public class ResManagerTableG extends ColumnTableG
{

   private static String emptyString = "To add a new configuration file, click on the Create PRM Configuration link";
   public static final String NAME = "ResMngrTable";
   /**
    * Parallel to tableWidths: entry i of each array describes column i.
    */
   private static String tableHeaders[] =
         {"Resource Manager", "Status", "Message Logging", "Polling Interval (sec)", "Capping"};

   private static String tableWidths[] =
         {"200px"           , "120px" , "180px"          , "180px"                  , "120px"       };

   public ResManagerTableG(Context context)
   {
      // The header count sets the column count, so adding a header adds a column.
      super(context, NAME, tableHeaders.length);

      setTableHeaders(tableHeaders);

      // Sets one width per header column. Both arrays have five entries.
      for(int i=0; i<tableWidths.length; i++)
      {
         setColumnWidth(i, tableWidths[i]);
      }


      setScrolling(false, 117, false);
      setModifySelection(true);

      setEmptyStr(this.emptyString);

   }
}
