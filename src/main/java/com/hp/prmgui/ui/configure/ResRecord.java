package com.hp.prmgui.ui.configure;

// Generic class to hold records required by the resource data class.
public class ResRecord {
    /**
     * Empty until setRowID is called.
     */
    protected String rowId = "";

    public void   setRowID(String rowId) { this.rowId = rowId;}
    public String getRowID()             { return rowId; }
}
