/*
 * Sets up the configuration file table: three columns with fixed headers and widths, radio-button
 * selection, scrolling, and a prompt that is shown when no rows exist.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class ConfigFileTableG extends ColumnTableG
{
    // Local Constants
    private static String emptyString = "To add a new configuration file, click on the Create PRM Configuration link";
    public static String NAME = "ConfigureFileTable";
    
    private static String[] headers = { "Name", 
                                        "Status", 
                                        "Time Deployed" };
    private static String[] widths =  {"200px", "200px" , "200px" };
    
    public ConfigFileTableG(Context context)
    {
        // The column count comes from headers, while the width loop below runs over widths, so
        // both arrays must keep the same length.
        super(context, NAME, headers.length);

        setRadioButtons(true);

        setTableHeaders(headers);

        for (int i = 0; i < widths.length; i++)
        {
            setColumnWidth(i, widths[i]);
        }

        setScrolling(true, 150, true);

        setModifySelection(true);

        setEmptyStr(emptyString );

        // Each selection change runs the page form's submit command in the browser.
        addSelectionNotifier(new InvokeJSMethodNotifier(PageG.getFormSubmitCommand()));
    }


}
