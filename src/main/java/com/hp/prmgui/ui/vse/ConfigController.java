package com.hp.prmgui.ui.vse;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCfgRecord;
import com.hp.prmgui.ui.configure.ResAppData;
import com.hp.prmgui.ui.configure.ResData;
import com.hp.prmgui.ui.configure.ResDskData;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.prmgui.ui.configure.WbemAccess;
import com.hp.prmgui.ui.vse.gadgets.ConfigFileTableG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibController;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.PageG;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * ConfigController is the base controller class for the configuration file pages.
 */

public abstract class ConfigController extends GlibController {
    public static final String RESET = "reset";
    protected int savePage;
    protected int saveTab;
    protected Context context;
    protected VsSession session;
    /**
     * Static, so one file name is shared by every controller instance; a file chosen through one
     * page is seen by all the others.
     */
    protected static String prmFileName = null;
    protected static String prmProposedFileName = null;
    /**
     * Stays -1 until setActiveResource is called, and passing -1 to getData throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int activeResource = -1;
    private int valError = 0;
    private static int activeCpus = 0;
    protected boolean clearInputData = true;
    /**
     * The array index is the resource ID used by getData and clearData, from 0 for WLM to 6 for
     * SEC. Actions hard-code 0, 1 and 2, so reordering this list breaks them.
     */
    protected static ResData [] resourceList = {
        new ResPrmData(),     // WLM
        new ResMemData(),     // MEM
        new ResDskData(),     // DSK
        new ResUsrData(),     // USR
        new ResAppData(),     // APP
        new ResGrpData(),     // GRP
        new ResSecData(),     // SEC
    };
    /**
     * Holds the records searched by row ID in saveFileKey and getSelectedFileName, and is replaced
     * as a whole by saveFiles.
     */
    private static ArrayList fileList = new ArrayList();

/* ********************************* Page Support *************************************** */

    /**
     * The base controller has no page of its own; each configuration page's controller builds it.
     */
    public abstract PageG createPage(Context context, GlibSession glibSession);


    /**
     * Determine if the page request is the first entry into the controller.
     *
     * @return      true if this is the first entry, false otherwise
     */
    public boolean isFirstEntry() {
        // An absent parameter and the literal text "null" are both treated as not being the first
        // entry.
        String cmd = context.getParameter("command");
        if (cmd == null || cmd.equals("null"))
            return false;
        if (cmd.equals("FirstEntry"))
            return true;
        return false;
    }

    /**
     * Determine whether or not the entry is at the summary page
     *
     * @return  true if at the summary page, false otherwise.
     */
    public boolean atSummary() {
        String page = context.getParameter("page");
        if (page != null && page.equals("summary")) {
            return true;
        }
        return false;
    }

    /**
     * Get the current glib context.
     *
     * @return The context from which this controller is being invoked.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Set the last page viewed so it can be preserved during redisplay.
     *
     * @param page The new Window page value.
     */
    public void setPage(int page) {
        savePage = page;
    }


    /**
     * Get the last page viewed so it can be redisplayed.
     *
     * @return The index of the page that needs to be re rendered.
     */
    public int getPage() {
        return savePage;
    }

    /**
     * Save the file name id.
     *
     * @param filename The file name string to save.
     */
    public static void saveFileName(String filename) {
        prmFileName = filename;
    }


    /**
     * Save the proposed file name.
     *
     * @param filename The file name string to save.
     */
    public static void saveProposedFileName(String filename) {
        prmProposedFileName = filename;
    }


    /**
     * Save the file key.
     *
     * @param key The file key string to record.
     */
    public static void saveFileKey(String key) {
        // Locate the record with this key in the file list
        Iterator iter = fileList.iterator();
        // Only the first record with a matching row ID is used. With no match, prmFileName keeps
        // its previous value.
        while (iter.hasNext()) {
            PrmCfgRecord record = (PrmCfgRecord) iter.next();
            if (record.getRowID().equals(key)) {
                prmFileName = record.getName();
                break;
            }
        }
    }

    /**
     * Save the file list.
     *
     * @param records The parameter file list.
     */
    public static void saveFiles(ArrayList records) {
        // Copies the list, so later adds or removes on the caller's list do not change lookups
        // here.
        fileList = new ArrayList(records);
    }

    /**
     * Get resource data records.
     *
     * @param id The resource ID value.
     */
    static public ResData getData(int id) {
        // id must be in the range 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
        return resourceList[id];
    }

    /**
     * Get the saved file name.
     *
     * @return The saved file name.
     */
    static public String getFileName() {
        return prmFileName;
    }

    /**
     * Get the saved proposed file name.
     *
     * @return The saved proposed file name.
     */
    static public String getProposedFileName() {
        return prmProposedFileName;
    }

    /**
     * Fill each resource data records from the data in the file.
     *
     */
    static public void fillRecords() {
        for (int i = 0; i < resourceList.length; i++) {
            // Every resource reads from the same saved name, so saveFileName or saveFileKey must
            // have run first.
            resourceList[i].fill(getFileName());
        }
    }

    /**
     * Clear this resources data records.
     *
     * @param id The resource ID value.
     */
    static public void clearData(int id) {
        resourceList[id].clear();
    }


    /**
     * Clear every resource data records.
     *
     */
    static protected void clearData() {
        for (int i = 0; i < resourceList.length; i++) {
            resourceList[i].clear();
        }
    }

    /**
     * Counts the records of resource 0, the WLM group list.
     */
    static public int getPrmCount() {
        return resourceList[Utils.PRM_RESOURCE_ID].getCount();
    }

    /**
     * Save the error value.
     *
     */
    public void putError(int error) {
        valError = error;
    }


    /**
     * Get the saved error value.
     *
     * @return The error value.
     */
    public int getError() {
        return valError;
    }


    /**
     * Clear the error from the controller.
     *
     */
    public void clearError() {
        valError = 0;
    }


    /**
     * Get the active resource ID.
     *
     * @return The active resource ID.
     */
    public int getActiveResource( ) {
        return activeResource;
    }


    /**
     * Set the active resource ID.
     *
     * @param active The resource ID.
     */
    public void setActiveResource(int active) {
        activeResource = active;
    }


    /**
     * Get whether to clear data or not.
     *
     * @return true if the input data is to be cleared.
     */
    public boolean getClearData( ) {
        return clearInputData;
    }


    /**
     * Set whether to clear data or not.
     *
     * @param clear true to clear the input data.
     */
    public void setClearData(boolean clear) {
        clearInputData = clear;
    }

    /**
     * Set that the file was just loaded.
     *
     */
    private static boolean loaded = false;

    static public void justLoaded ( ) {
        loaded = true;
    }


    /**
     * Get whether the file was just loaded, and reset the flag.
     *
     * @return true if the file was just loaded.
     */
    static public boolean wasLoaded( ) {
        // The flag is read and reset, so only the first call after justLoaded returns true.
        boolean tmp = loaded;
        loaded = false;
        return tmp;
    }


    /**
     * Set whether the file was just validated.
     *
     * @param valid true if just validated, false otherwise.
     */
    private static boolean validated = false;

    static public void fileValidated(boolean valid) {
        validated = valid;
    }


    /**
     * Get whether the file was just validated.
     *
     * @return true if the file was validated.
     */
    static public boolean fileValidated() {
        return validated;
    }


    /**
     * Set the cached active cpu count.
     *
     */
    static protected void setActiveCpus() {
        // The count is cached here and refreshed only when a page calls this on first entry.
        activeCpus = Utils.getNumber(WbemAccess.getActiveCpus());
    }

    /**
     * Get the cached active cpu count.
     *
     * @return The number of active cpus,.
     */
    static public int getActiveCpus() {
        return activeCpus;
    }

    // Look up and save the file name of the row selected in the file table
    public static String getSelectedFileName(Context context) {
        // Only the first selected key is used. If nothing is selected or no record matches, this
        // returns null and prmFileName is left unchanged.
        Collection selection = ColumnTableG.getSelection(context, ConfigFileTableG.NAME);
        Iterator iter = selection.iterator();
        if (iter.hasNext()) {
            // Locate the record with this key in the file list
            String key = (String) iter.next();
            iter = fileList.iterator();
            while (iter.hasNext()) {
                PrmCfgRecord rec = (PrmCfgRecord) iter.next();
                if (rec.getRowID().equals(key)) {
                    prmFileName = rec.getName();
                    return(prmFileName);
                }
            }
        }
        return null;
    }
}
