package com.hp.prmgui.ui.configure;

// Generic class to hold records required by the resource data class.
public class ResRecord implements Cloneable {
    /**
     * Empty until setRowID is called.
     */
    protected String rowId = "";

    public void   setRowID(String rowId) { this.rowId = rowId;}
    public String getRowID()             { return rowId; }

    /** A copy that a table save changes, so that this record stays as it was if the save fails. */
    public ResRecord copy() {
        try { return (ResRecord) clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }
}
