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
 * Table data for user rows: name, primary group and a comma-separated list of extra groups.
 */
public class ResUsrData extends ResData {
    private static String emptyString ="To add a new User Record, fill in the form above and click the [Add User Record] button above.";
    private static String emptySummaryString ="To add a new User Record, click on the [edit] button to return to the appropriate wizard step.";
    private static String headers []  = { "User Name", "Primary PRM Group", "Additional PRM Groups"};
    public static final String TABLE = "UsrTable";

    public ResUsrData() {
        super.emptyString = emptyString;
        super.emptySummaryString = emptySummaryString;
        tableName = TABLE;
    }

    // Create the user table
    public ColumnTableG createTable(Context context, String emptyString, int maxDepth) {
        // Column count comes from headers; the three widths below must match its length.
        ColumnTableG table = new ColumnTableG(context, TABLE, headers.length);

        table.setTableHeaders(headers);
        table.setColumnWidth(0, "200px");
        table.setColumnWidth(1, "200px");
        table.setColumnWidth(2, "250px");
        table.setScrolling(true, maxDepth, true);
        table.setCheckboxes (true);
        table.setModifySelection(true);
        table.setEmptyStr(emptyString);
        return table;
    }

    // Fill data from PRM file to be used in the table class
    public void fill(String fileName) {
        setFileName(fileName);
        ResUsrRecord resRecords[] = WbemAccess.getUsrGroups(fileName);
        // Copied into an ArrayList because Arrays.asList is fixed-size. The index is rebuilt after
        // records is replaced.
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

    public String getOutput() {
        // Returns null once every row has been returned; call resetOutput before starting a new
        // pass.
        if(pullingIndex >= getCount()) return null;
        ResUsrRecord rec = (ResUsrRecord)get(pullingIndex++);
        return rec.output();
    }

    // Save data in one row. Does all validations with one row, and with the
    // row being added as the last one.
    public int saveRecord(ResUsrRecord rec) {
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
        String user, prime, more;

        // parse tables
        for(int i=0; i<records.size(); i++) {
            int error;
            user  = Gadget.get(context, Utils.makeID("UsrTable_usrName",  i)); user  = filter(user);
            prime = Gadget.get(context, Utils.makeID("UsrTable_usrPrime", i)); prime = filter(prime);
            more  = Gadget.get(context, Utils.makeID("UsrTable_usrMore",  i)); more  = filter(more);

            // validate per line
            if((error = validateRecord(user, prime, more)) != 0)
                return error;

            // different data from same row goes to different fields
            ResUsrRecord record = (ResUsrRecord)get(i).copy();

            // Copies are changed, so an error return leaves the existing records as they were.
            record.setName(user);
            record.setPrime(prime);
            record.setMore(more);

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
    public int validateRecord(ResUsrRecord r) {
        return validateRecord(r.getName(), r.getPrime(), r.getMore());
    }

    // Validation for single record, only required fields are validated
    public int validateRecord(String user, String prime, String more) {
        // Only the user name is required; both group fields may be empty.
        if(user.equals("") == true) {
            return Utils.ERR_BLANK_NAME;      // empty user name
        }
        // Check that the primary PRM group is not among the additional PRM groups
        String[] additional = more.split(",");
        for(int i=0; i<additional.length; i++) {
            if(prime.equals(additional[i]) == true) return Utils.ERR_REPEATED_NAME;
        }
        if(Utils.isDuplicate(additional) == true) {
            return Utils.ERR_DUPLICATE_NAME;
        }
        return 0;
    }

    // Validation on the whole list which is checked for duplicity and such
    private int validateList(ArrayList newList) {
        // check duplication
        if(duplicateUser(newList) == true)
            return 205;
        return 0;
    }

    /**
     * Compares every pair of names with case-sensitive equality. Lists of zero or one rows give
     * false.
     */
    private boolean duplicateUser(ArrayList list) {
        for(int i=0; i<list.size()-1; i++) {
            ResUsrRecord rec1 = (ResUsrRecord)list.get(i);
            String user1 = rec1.getName();
            for(int j=i+1; j<list.size(); j++) {
                ResUsrRecord rec2 = (ResUsrRecord)list.get(j);
                String user2 = rec2.getName();
                if(user1.equals(user2))
                    return true;
            }
        }
        return false;
    }

}
