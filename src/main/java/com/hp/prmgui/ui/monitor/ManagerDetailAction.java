/*
 * Builds a fixed table of four resource managers showing state, message logging, polling interval
 * and capping, wrapped in a hideable container with a hide button that toggles it. perform nests
 * that table inside two layouts; every row holds constant strings rather than data read at run
 * time.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.HideButtonG;
import com.hp.vse.ui.glib.HideableG;
import com.hp.vse.ui.glib.LayoutG;

import java.util.ArrayList;
import java.util.List;

public class ManagerDetailAction extends Action {
    public void perform(Context context, GlibSession session) {
	    // The result of getHidingDISKDetail is placed in row 0 of this one-column layout.
	    LayoutG performlayout = new LayoutG(context, "bigtesthideDISKDetailLayout", 1);
	    int row = 0;
        performlayout.setCell(row++, 0, getHidingDISKDetail(context));

	}

    /**
     * Wraps the hideable table in row 0, column 0 of a two-column layout.
     */
    private Gadget getHidingDISKDetail(Context context){
        LayoutG layout = new LayoutG(context, "testhideDISKDetailLayout", 2);
        int row=0, col=0;
        layout.setCell(row++,col, createHidingDISKDetail(context));
        return layout;
    }

    /**
     * The hide button is given the hideable gadget it controls, and the button sits in row 0 above
     * the table in row 1.
     */
    private Gadget createHidingDISKDetail(Context context) {
        LayoutG diskLayout = new LayoutG(context, "testdiskLayout", 1);
        int row = 0;
        ColumnTableG diskdetailTableG = new ColumnTableG(context, "testdiskdetailtable", 5);
	    // Both checkboxes and selection changes are switched off for this table.
	    diskdetailTableG.setCheckboxes(false);
        diskdetailTableG.setModifySelection(false);
        String[] headers = {"Resource Manager", "State","Message Logging", "Polling Interval (sec)", "Capping"};
        diskdetailTableG.setTableHeaders(headers);

        List types = new ArrayList();
        types.add("type1");
        // Each row passes the same one-entry type list; the row ids are row1, row, row3 and row4.
        diskdetailTableG.addRow( new String [] {"CPU Scheduler","Enabled","N/A","N/A","Enabled"}, "row1", null, types);
        diskdetailTableG.addRow( new String [] {"Memory Manager","Enabled","Enabled","30","Enabled"},"row", null, types );
        diskdetailTableG.addRow( new String [] {"Disk Manager","Enabled","N/A","N/A","N/A"},"row3", null, types );
        diskdetailTableG.addRow( new String [] {"Application Manager","Enabled","Enabled","30","N/A"},"row4", null, types );

        HideableG diskhideable = new HideableG(context, "testdiskhideable", diskdetailTableG);

        HideButtonG diskhidebutton = new HideButtonG(context, "testdiskhidebutton", diskhideable);
        diskLayout.setCell(row++, 0, diskhidebutton);
	    diskLayout.setCell(row++, 0, diskhideable);
        return diskLayout;
    }
}
