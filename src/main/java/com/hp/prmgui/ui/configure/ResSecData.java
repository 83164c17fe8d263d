package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Table data for secure compartment rows. Validation methods return 0 on success or an error code.
 */
public class ResSecData extends ResData {
    private static String emptyString ="To add a new Secure Compartment Record, fill in the form above and click the [Add Secure Compartment Record] button.";
    private static String emptySummaryString ="To add a Secure Compartment Record, click on the [edit] button to return to the appropriate wizard step.";
    private static String headers []  = { "Compartment Name", "Associated PRM Group"};

    public static final String TABLE = "SecTable";

    /**
     * The static texts are pushed into the base class fields, which the shared table code reads.
     */
    public ResSecData() {
        super.emptyString = emptyString;
        super.emptySummaryString = emptySummaryString;
        tableName = TABLE;
    }

    // Create the secure compartment table
    public ColumnTableG createTable(Context context, String emptyString, int maxDepth) {
        // Column count comes from headers, so the headers and the setColumnWidth indexes must stay
        // in step.
        ColumnTableG table = new ColumnTableG(context, TABLE, headers.length);

        table.setTableHeaders(headers);
        table.setColumnWidth(0, "200px");
        table.setColumnWidth(1, "200px");
        table.setScrolling(true, maxDepth, true);
        table.setCheckboxes (true);
        table.setModifySelection(true);
        table.setEmptyStr(emptyString);
        return table;
    }

    // Fill data from PRM file to be used in the table class
    public void fill(String fileName) {
        setFileName(fileName);
        ResSecRecord resRecords[] = WbemAccess.getSecGroups(fileName);
        // Copied into an ArrayList because Arrays.asList is fixed-size and would reject later
        // adds. The index is rebuilt after records is replaced.
        records = new ArrayList(Arrays.asList(resRecords));
        indexRecords();
    }

    // For output to file. Sequentially pull out the PRM record, format, and provide it back
    private int pullingIndex = 0;
    private int prmId = 1;  // 0 is for SYS

    public void resetOutput() {
        pullingIndex = 0;
        prmId = 1;
    }

    /**
     * Returns null once every row has been returned; call resetOutput before starting a new pass.
     */
    public String getOutput() {
        if(pullingIndex >= getCount()) return null;
        ResSecRecord rec = (ResSecRecord)get(pullingIndex++);
        return rec.output();
    }

    // Save data in one row. Does all validations with one row, and with the
    // row being added as the last one.
    public int saveRecord(ResSecRecord rec) {
        int error;

        // Validation on one row
        if((error = validateRecord(rec)) != 0)
            return error;

        // Validation on all rows
        ArrayList newList = new ArrayList(records);
        // The new row is appended to a copy, so records stays unchanged if validation fails.
        newList.add(rec);
        if((error = validateList(newList)) != 0)
            return error;

        addNewList(newList);
        return 0;
    }

    // Called when validation is performed on the table gadget
    // 0 on success, or proper error code
    public int saveData(Context context, VsSession session) {
    	controller = (ConfigController)session.getAttribute("controller");
        // Collect all records in the table and put them into a new array list.
        // Then, validate entire list and if no error is found, connect this
        // new list to new records.
        ArrayList newList = new ArrayList();
        String id, secGroup;

        // parse tables
        for(int i=0; i<records.size(); i++) {
            int error;
            // Field ids join the table prefix and the row index, one pair per existing record.
            id            = Gadget.get(context, Utils.makeID("SecTable_secId", i));    id = filter(id);
            secGroup      = Gadget.get(context, Utils.makeID("SecTable_secGroup", i)); secGroup = filter(secGroup);
            // validate per line
            if((error = validateRecord(id, secGroup)) != 0)
                return error;

            // different data from same row goes to different fields
            ResSecRecord record = (ResSecRecord)get(i).copy();

            // Copies are changed, so an error return leaves the existing records as they were.
            record.setId(id);
            record.setGroup   (secGroup);

            newList.add(record);
        }

        if(newList.isEmpty() == false) {
            // validate the whole list
            int error;
            if((error = validateList(newList)) != 0)
                return error;

            // transfer new list back to records
            addNewList(newList);
        } else {
            // An empty table returns 1, not success.
            return 1;
        }
        return 0;
    }

    // validateRecord overloaded: for add record and table update
    public int validateRecord(ResSecRecord r) {
        return validateRecord(r.getId(), r.getGroup());
    }

    // Validation for single record, only required fields are validated
    public int validateRecord(String id, String group) {
        // Only the compartment name is required; the group may be empty.
        if(id.equals("") == true) {
            return Utils.ERR_BLANK_NAME;      // empty compartment name
        }
        return 0;
    }

    // Validation on the whole list which is checked for duplicity and such
    private int validateList(ArrayList newList) {
        // check duplication
        if(duplicateId(newList) == true)
            return 205;
        return 0;
    }

    /**
     * Compares every pair with case-sensitive equality. Lists of zero or one rows give false.
     */
    private boolean duplicateId(ArrayList list) {
        for(int i=0; i<list.size()-1; i++) {
            ResSecRecord rec1 = (ResSecRecord)list.get(i);
            String id1 = rec1.getId();
            for(int j=i+1; j<list.size(); j++) {
                ResSecRecord rec2 = (ResSecRecord)list.get(j);
                String id2 = rec2.getId();
                if(id1.equals(id2))
                    return true;
            }
        }
        return false;
    }

}
