/*
 * Holds one secure compartment's name and PRM group and writes them out as a #!SCOMP record line.
 */
package com.hp.prmgui.ui.configure;

public class ResSecRecord extends ResRecord {
    private String id    = null;   // Secure compartment name
    private String group = null;   // PRM group

    public ResSecRecord(String id, String group) {
        // Null becomes an empty string and other values are trimmed, but only here; the setters
        // store their values as given, untrimmed.
        this.id    = id    == null ? "" : id.trim();
        this.group = group == null ? "" : group.trim();
    }

    public String getId()    { return id; }
    public void   setId(String id) { this.id = id; }
    public String getGroup() { return group; }
    public void   setGroup(String group) { this.group = group; }

    /*
     * output secure compartment records
     * #!SCOMP:<compartment>:<group>
     */
    public String output() {
        return "#!SCOMP:" + id + ":" + group;
    }
}
