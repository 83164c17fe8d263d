/*
 * Shared helpers for the PRM configuration pages. They build gadget IDs by joining keys with
 * underscores, split paths at the last slash, and turn numbered error codes into red text in a
 * layout row. They also check numeric text fields. A static stack collects command-line output:
 * pushMessage and pushError split text into lines and tag plain lines with "OK ". Pages later
 * drain the stack with popError and use isError to tell the two kinds apart. The stack and the
 * fromSummary flag are static, so every caller of this class shares them rather than each page
 * keeping its own.
 */
package com.hp.prmgui.ui;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.StringG;

import java.util.EmptyStackException;
import java.util.Stack;

public class Utils {
    /**
     * Passed as the emptyOK argument of numberBad, outsideRange100 and belowRange1 to say whether
     * a blank field passes.
     */
    public static final boolean EMPTY_OK     = true;
    public static final boolean EMPTY_NOT_OK = false;
    /**
     * Codes are read by processErrors and grouped by hundreds. Codes without a case there, such as
     * 201 and 208, fall to the default branch and leave the row untouched.
     */
    public static final int ERR_NEED_FILENAME       = 101;
    public static final int ERR_SHARES_MUST_BE_NUMBER = 102;
    public static final int ERR_BLANK_NAME          = 103;
    public static final int ERR_INVALID_FILENAME    = 104;
    public static final int ERR_NO_SHARES           = 105;
    public static final int ERR_SHARES_RANGE        = 106;
    public static final int ERR_BLANK_SHARES        = 201;
    public static final int ERR_BLANK_CPUS          = 202;
    public static final int ERR_NEED_MORE_GROUPS    = 203;
    public static final int ERR_BLANK_GROUP_NAME    = 204;
    public static final int ERR_DUP_GROUP_NAME      = 205;
    public static final int ERR_FSS_NO_SHARES       = 206;
    public static final int ERR_PSET_NO_CPUS        = 207;
    public static final int ERR_SHARES_CPUS_DEFINED = 208;
    public static final int ERR_CPUS_MUST_BE_NUMBER = 209;
    public static final int ERR_CAP_RANGE           = 210;
    public static final int ERR_PSET_HAS_NO_CAP     = 211;
    public static final int ERR_PSET_CPU_LIMIT_REACHED = 212;
    public static final int ERR_CANNOT_DELETE_OTHERS   = 213;
    public static final int ERR_CPU_RANGE              = 214;
    public static final int ERR_NOT_CPU_AND_PSET       = 215;
    public static final int ERR_NO_PARENT              = 216;
    public static final int ERR_MEMORY_CAP_RANGE       = 301;
    public static final int ERR_PRMSYS_PRESENT         = 302;
    public static final int ERR_REPEATED_NAME          = 501;
    public static final int ERR_DUPLICATE_NAME         = 502;
    public static final int ERR_BLANK_APP_NAME         = 601;
    public static final int ERR_PATH_APP_NAME          = 602;
    public static final int ERR_DUP_APP_NAME           = 603;

    /**
     * RECORDS equals the number of resource IDs defined below, 0 through 6.
     */
    public static final int RECORDS = 7;
    public static final int PRM_RESOURCE_ID = 0;
    public static final int MEM_RESOURCE_ID = 1;
    public static final int DSK_RESOURCE_ID = 2;
    public static final int USR_RESOURCE_ID = 3;
    public static final int APP_RESOURCE_ID = 4;
    public static final int GRP_RESOURCE_ID = 5;
    public static final int SEC_RESOURCE_ID = 6;

    /**
     * Not final, so it can be reassigned. DEFAULT_DIRECTORY is built from it once when the class
     * is initialised, so a later reassignment does not change DEFAULT_DIRECTORY.
     */
    public static String DEFAULT_DIRECTORY_NOSLASH = "/etc/opt/prm/conf";
    public static String DEFAULT_DIRECTORY = DEFAULT_DIRECTORY_NOSLASH +
                                             "/";

    /**
     * Zero-length array that callers can share wherever an empty String[] is needed.
     */
    public static final String[] NULL_ARRAY = new String[0];

    /**
     * Checked as size() > MAX_MESSAGES before each push, so the stack can reach 11 entries before
     * further lines are dropped.
     */
    private static final int MAX_MESSAGES = 10;


    /**
     * The int and two-key overloads convert ints with Integer.toString and pass null for missing
     * keys to the three-String form.
     */
    public static String makeID (int key1){
      return makeID(Integer.toString(key1),null,null);
    }

    public static String makeID (String key1, int key2){
      return makeID(key1,Integer.toString(key2),null);
    }

    public static String makeID (String key1, String key2){
      return makeID(key1,key2,null);
    }

    public static String makeID (String key1,String key2, int key3){
      return makeID(key1,key2,Integer.toString(key3));
    }

    /**
     * Keys are joined with "_", and key3 is added only when key2 is non-empty. For example,
     * ("grp","cpu",2) gives "grp_cpu_2", while ("grp","","3") gives just "grp".
     */
    public static String makeID (String key1,String key2,String key3){
        String id = key1;
        if ( key2 != null && key2.length() > 0 ){
          id += "_" + key2;
          if ( key3 != null && key3.length() > 0 ){
            id += "_" + key3;
          }
        }
        return id;
    }

    /**
     * Returns the text after the last "/". For example, "/etc/opt/prm/conf/a.cfg" gives "a.cfg",
     * and a path ending in "/" gives an empty string.
     */
    public static String getFileName( String path ) {
        if (path == null) return null;

        int index = path.lastIndexOf("/");
        if (index == -1) {
            return path; // No slashes - return whole String
        }
        return path.substring(index + 1, path.length());
    }

    /**
     * Keeps the trailing slash, so "/etc/opt/prm/conf/a.cfg" gives "/etc/opt/prm/conf/". Unlike
     * getFileName, a path without a slash gives null.
     */
    public static String getDirectoryName( String path ) {
        if (path == null) return null;

        int index = path.lastIndexOf("/");
        if (index == -1) {
            return null; // No slashes - return null
        }
        return path.substring(0, index + 1);
    }

    /**
     * Maps the code to its message and puts it in column 0 of the given row, in bold red. Anything
     * already in that cell is replaced.
     */
    public static void processErrors(Context      context,
                                     String       name,
                                     LayoutG      layout,
                                     int          row,
                                     int          error) {
        String errorText = null;
        switch (error) {
        case ERR_NEED_FILENAME:
              errorText = "Error: You must provide a File Name before continuing to the next step";
              break;
        case ERR_SHARES_MUST_BE_NUMBER:
              errorText = "Error: Your shares value must be a number value between 1 and MAXINT.";
              break;
        case ERR_BLANK_NAME:
              errorText = "Error: Blank names are not allowed.";
              break;
        case ERR_INVALID_FILENAME:
              errorText = "Error: Please enter a filename only. Pathnames are invalid.";
              break;
        case ERR_NO_SHARES:
              errorText = "Error: Your shares input field was blank. Please enter a value.";
              break;
        case ERR_SHARES_RANGE:
              errorText = "Error: Your shares value must be greater than 0. Please enter a valid number.";
              break;
        case ERR_NEED_MORE_GROUPS:
              errorText = "Error: You must enter at least 1 PRM Group before continuing to the next step.";
              break;
        case ERR_BLANK_GROUP_NAME:
              errorText = "Error: Blank PRM names are not allowed.";
              break;
        case ERR_DUP_GROUP_NAME:
              errorText = "Error: Duplicate PRM Group name found. Please enter a unique name.";
              break;
        case ERR_FSS_NO_SHARES:
              errorText = "Error: Your FSS group must have a positive shares value.";
              break;
        case ERR_PSET_NO_CPUS:
              errorText = "Error: Your PSET group must have the number of CPUs specified.";
              break;
        case ERR_CPUS_MUST_BE_NUMBER:
              errorText = "Error: Your core value must be a number between 1 and the number of cores available.";
              break;
        case ERR_CAP_RANGE:
              errorText = "Error: Your cap value must be a percentage value between 1 and 100.";
              break;
        case ERR_PSET_HAS_NO_CAP:
              errorText = "Error: The Pset Group cannot have a CPU Capping Value";
              break;
        case ERR_PSET_CPU_LIMIT_REACHED:
              errorText = "Error: You will exceed your core capacity. Percentages are inaccurate until you adjust your core allocation.";
              break;
        case ERR_CANNOT_DELETE_OTHERS:
              errorText = "Error: You cannot delete the OTHERS group. Please select another group.";
              break;
        case ERR_CPU_RANGE:
              errorText = "Error: Your core value must range from 0 to the number of cores available.";
              break;
        case ERR_NOT_CPU_AND_PSET:
              errorText = "Error: Please enter an FSS shares value or a PSET core count. To enter both is invalid.";
              break;
        case ERR_NO_PARENT:
              errorText = "Error: Could not find the parent. For a hierarchy you should enter the parent group first.";
              break;
        case ERR_MEMORY_CAP_RANGE:
              errorText = "Error: Your memory cap value must be a percentage value between 1 and 100.";
              break;
        case ERR_PRMSYS_PRESENT:
        	  errorText = "Error: You cannot add memory records when the PRM system group,PRM_SYS, is present.";
        	  break;
        case ERR_REPEATED_NAME:
              errorText = "Error: Your Primary PRM Group name appears in your alternate list.";
              break;
        case ERR_DUPLICATE_NAME:
              errorText = "Error: Your list of additional group names has a duplicate. Please remove.";
              break;
        case ERR_BLANK_APP_NAME:
              errorText = "Error: Blank application names are not allowed";
              break;
        case ERR_PATH_APP_NAME:
              errorText = "Error: Be sure to use a full pathname for your application";
              break;
        case ERR_DUP_APP_NAME:
              errorText = "Error: Duplicate application name found. Please enter a unique name.";
              break;
        // Unknown codes return before any gadget is created, so the layout is left unchanged.
        default:  return;
        }
        // The gadget name combines the caller's name and the code, so different codes on one page
        // get distinct IDs.
        StringG errorTextG = new StringG(context,name+"_errro_"+error,  errorText);
        layout.setCell(row, 0, errorTextG );
        layout.addCellAttr(row, 0, "style","font:bold 10px verdana;color:#DE0000");
    }

    /**
     * Returns 22 plus 18 per row, capped at max. For example, 5 rows gives 112, and 30 rows with
     * max 400 gives 562, capped to 400.
     */
    static public int getTableHeight(int rows, int max) {
      int height = 22 + (rows * 18);
      if (height > max)
          height = max;
      return height;
    }


    /**
     * Returns true as soon as any entry equals name. An empty array gives false. Null entries
     * never match, but a null name throws once the array has entries.
     */
    static public boolean isDuplicate(String[] names, String name) {
        for (int i=0; i<names.length; ++i) {
            if (name.equals (names[i])) {
                    return (true);
            }
        }
        return (false);

    }

    /**
     * Compares every pair (i, j) with j > i, so 0 or 1 names always give false. A null entry
     * before the last position throws NullPointerException when it is compared.
     */
    static public boolean isDuplicate(String[] names) {
        for (int i=0; i < names.length - 1 ; ++i) {
            String name = names[i];
            for (int j = i + 1 ; j < names.length ; ++j) {
                if (name.equals (names[j])) {
                    return (true);
                }
            }
        }
        return (false);
    }

    /**
     * Raw Stack of String messages, filled by pushMessage/pushError and drained by popError.
     * Non-error entries carry an "OK " prefix.
     */
    private static Stack errors = new Stack();
    /**
     * Plain flag written by setFromSummary and read by isFromSummary. Nothing else in this class
     * reads it.
     */
    private static boolean fromSummary = false;
    /*
     * Add a command line message to the stack, one entry per
     * line.  Anything from "usage: " on is dropped.  Plain
     * messages get an "OK " prefix; for errors, lines holding
     * "Note:" or "Error:" are skipped.
     */

    public static void pushMessage(String string) {
        // Lines added through this call are prefixed "OK ", so isError later treats them as
        // non-errors.
        pushMessage(string,false);
    }

    /**
     * Lines added through this call keep their text as is and count as errors for isError.
     */
    public static void pushError(String string) {
        pushMessage(string,true);
    }

    /**
     * Each line is checked against the size limit before it is processed, so a long message is
     * truncated once the stack is full. For example, pushError("Error: bad\nfile missing\nusage:
     * x") cuts off the usage text, skips "Error: bad", and pushes "file missing".
     */
    private static void pushMessage (String string, boolean notOKMessage) {
        if (string == null) return;
        int index = string.indexOf("usage: ");
        if (index != -1 )
            string = string.substring(0,index);
        // Splitting on newline drops trailing empty lines, but an empty input still yields one
        // empty element.
        String[] messages = string.split("\n");
        for (int i = 0 ; i < messages.length ; i++ ) {
            if (errors.size() > MAX_MESSAGES) break;
            if (!notOKMessage ) {
                messages[i] = "OK " + messages[i];
            } else if (messages[i].matches(".*Note *:.*") ||
                       messages[i].matches(".*Error *:.*")) {
                continue;
            }

            // Duplicates are checked against what is on the stack now, after the "OK " prefix is
            // added. As a result, the same text pushed once as a message and once as an error
            // gives two entries.
            if ( errors.search(messages[i]) == -1 )
                errors.push(messages[i]);
        }
    }

    /*
     * Pop a command line message off of the stack; null if
     * the stack is empty.
     */
    public static String popError() {
        // Stack order means the most recently pushed line comes back first. An empty stack is
        // reported as null by catching EmptyStackException.
        String message = null;
        try {
            message = (String)errors.pop();
        } catch ( EmptyStackException e ) {
        }
        return message;
    }

    /*
     * Find out if there are messages on the stack or not.
     */
    public static boolean hasErrors() {
        return !errors.empty();
    }

    /**
     * Messages longer than 4 characters are errors unless they start with "OK ". Anything of 4
     * characters or fewer counts as an error, so "OK a" is an error while "OK ab" is not. A null
     * message throws.
     */
    public static boolean isError (String message) {
        if (message.length() > 4 ) {
            return !message.substring(0,3).equals("OK ");
        }
        return true;
    }

    /*
     * return an int value for the numString supplied to this
     * method.  If numString is blank it will return a 0.
     */
    public static int getNumber(String numString) {
        // Integer.parseInt throws NumberFormatException for null, non-numeric or out-of-range
        // text, so all of these also give 0. For example, "abc" and "3000000000" both return 0,
        // the same as "0".
        int number = 0;
        try {
            number = Integer.parseInt(numString);
        } catch ( NumberFormatException e) {
        }
        return number;
    }

    /*
     * Test a numeric entry field to see if it contains really
     * a number
     */
    static public boolean numberBad( String numberStr) {
        return numberBad(numberStr,EMPTY_NOT_OK);
    }

    /**
     * An empty string is bad unless emptyOK is true. Anything parseInt rejects is bad, including
     * text with spaces and values beyond the int range. A null string throws at the length check.
     */
    static public boolean numberBad( String numberStr, boolean emptyOK) {

        if ( numberStr.length() == 0 )
            return !emptyOK ;

        try {
            Integer.parseInt(numberStr);
        } catch ( NumberFormatException e ) {
            return true;
        }
        return false;
    }

    /*
     * Test a numeric entry field to see if it is not a valid
     * number in the range 1-100.
     */
    static public boolean outsideRange100(String numberStr) {
        return outsideRange100(numberStr,EMPTY_NOT_OK);
    }

    /**
     * Empty text passes only when emptyOK is true. Otherwise numberBad flags it. For example, "0"
     * and "101" are outside, while "1" and "100" are inside.
     */
    static public boolean outsideRange100(String numberStr, boolean emptyOK) {

        if (numberStr.length() == 0 && emptyOK) return false;
        // Calls the one-argument numberBad, so empty text reaching this line is always reported as
        // bad.
        if (numberBad(numberStr))               return true;

        int number = getNumber(numberStr);

        return number <= 0 || number > 100;
    }

    static public boolean belowRange1(String numberStr) {
        return belowRange1(numberStr,EMPTY_NOT_OK);
    }

    /**
     * Same as outsideRange100 without an upper bound: "0" and "-3" give true, and "1" gives false.
     */
    static public boolean belowRange1(String numberStr, boolean emptyOK) {
        if ( numberStr.length() == 0 && emptyOK ) return false;
        if ( numberBad(numberStr) )               return true;

        int number = getNumber( numberStr );

        return number <= 0 ;
    }

    /**
     * Has no emptyOK option, so blank text is always reported as below range. For example, "0"
     * gives false and "-1" gives true.
     */
    static public boolean belowRange0(String numberStr) {
        if ( numberBad(numberStr) ) return true;

        int number = getNumber( numberStr );

        return number < 0 ;
    }

    public static boolean isFromSummary() {
        return fromSummary;
    }

    public static void setFromSummary(boolean summary) {
        fromSummary = summary;
    }
}
