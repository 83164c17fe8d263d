/*
 * Holds one application record of a PRM configuration and renders it with output() as a
 * configuration line. The record's three text fields are set by the constructor or the setters,
 * and output() reads them.
 */
package com.hp.prmgui.ui.configure;

public class ResAppRecord extends ResRecord {
    private String name  = null;   // Application path
    private String group = null;   // PRM group
    private String alt   = null;   // Alternate names

    /**
     * Null becomes "" and each value is trimmed.
     */
    public ResAppRecord(String name, String group, String alt) {
        this.name  = name  == null ? "" : name.trim();
        this.group = group == null ? "" : group.trim();
        this.alt   = alt   == null ? "" : alt.trim();
    }

    public String getName()  { return name; }
    /**
     * Setters store the value as given, without the null-to-empty or trimming the constructor
     * applies.
     */
    public void   setName(String name) { this.name = name; }
    public String getGroup() { return group; }
    public void   setGroup(String group) { this.group = group; }
    public String getAlt()   { return alt; }
    public void   setAlt(String alt) { this.alt = alt; }

    /*
     * output application records
     * <application>::::<group>[,<alternate names>]
     * /usr/bin/make::::dev,cc,ld
     */
    public String output() {
        String output = name + "::::" + group;
        // The comma and alternates are added only for a non-empty alt. For example, name
        // "/usr/bin/yes", group "grpA" and alt "" give "/usr/bin/yes::::grpA".
        if (alt != null && alt.equals("") == false)
            output += ("," + alt);
        return output;
    }
}
