/*
 * Holds one user record with a name, a primary PRM group and a comma-separated list of additional
 * groups; the constructor trims each value and turns null into empty, while the setters store
 * values as given. output joins these into one command-line line.
 */
package com.hp.prmgui.ui.configure;

public class ResUsrRecord extends ResRecord {
    private String name    = null;   // User name
    private String primary = null;   // Primary PRM group
    private String more    = null;   // Additional PRM groups

    public ResUsrRecord(String name, String primary, String more) {
        this.name    = name    == null ? "" : name.trim();
        this.primary = primary == null ? "" : primary.trim();
        this.more    = more    == null ? "" : more.trim();
    }

    public String getName() { return name;}
    public void   setName(String name) { this.name = name; }
    public String getPrime() { return primary; }
    public void   setPrime(String primary) { this.primary = primary; }
    public String getMore()   { return more; }
    public void   setMore(String more) { this.more = more; }

    // Returns command-line format output
    public String output() {
        String output = name + "::::";
        // An empty primary group is written as "(NONE)", so name "u", primary "" and more "g1,g2"
        // give "u::::(NONE),g1,g2".
        if(primary.equals("") == false)
            output += primary;
        else
            output += "(NONE)";
        // The null test is needed because setMore can store null.
        if(more != null && more.equals("") == false)
            output += ("," + more);
        return output;
    }
}
