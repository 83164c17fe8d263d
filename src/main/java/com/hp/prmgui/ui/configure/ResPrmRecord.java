/*
 * Holds one PRM group record as trimmed strings, with null inputs becoming empty and raw values
 * normalized in the constructor: type codes "0", "1" and "2" become FSS, PSET and HIER, and zero
 * shares, a -1 cap and an lcpu other than On or Off become empty. The setters store values as
 * given, except setCpus, setType and setLcpu, which keep extra rules. getLevel counts slashes in
 * the group to find the hierarchy depth, and hasParent and getParent build on it. output turns the
 * record into a colon-separated command-line line whose layout depends on the type.
 */
package com.hp.prmgui.ui.configure;

public class ResPrmRecord extends ResRecord {
    private String group  = null;   // Group name for FSS and Hierarchy, placement for pset
    private String shares = null;
    private String cpus   = null;   // default empty
    private String cpuList= null;   // default empty
    private String type   = null;
    private String lcpu   = null;   // will be one of On, Off, or empty
    private String cap    = null;

    public ResPrmRecord(String id, String group, String shares, String cpus, String cpuList, String type, String lcpu, String cap) {
        setRowID(id);
        this.group  = group  == null ? "" : group.trim();
        this.shares = shares == null ? "" : shares.trim();
        this.cpus   = cpus   == null ? "" : cpus.trim();
        this.cpuList= cpuList== null ? "" : cpuList.trim();
        this.type   = type   == null ? "" : type.trim();
        this.lcpu   = lcpu   == null ? "" : lcpu.trim();
        this.cap    = cap    == null ? "" : cap.trim();
        // A type outside "0", "1" and "2" keeps its trimmed text, so "FSS" stays "FSS", while an
        // unknown value matches no isX test and output writes only "group:".
        if(this.type.equals("0")) this.type = "FSS"; else
        if(this.type.equals("1")) this.type = "PSET";else
        if(this.type.equals("2")) this.type = "HIER";
        // This runs after the type mapping, so a raw type of "1" already counts as PSET here and
        // keeps a cpu count of "0".
        if(this.type.equals("PSET") == false && this.cpus.equals("0")) this.cpus = "";
        if(this.shares.equals("0")) this.shares = "";
        // The match is case-sensitive, so "on" becomes empty and isHyperSet returns false.
        if(this.lcpu.equals("On") == false && this.lcpu.equals("Off") == false) this.lcpu = "";
        if(this.cap.equals("-1")) this.cap = "";
    }

    // Note that the group field is used for Pset ID as well.
    public String getGroup() { return group;}
    public void   setGroup(String group) { this.group = group; }
    public String getShares() { return shares; }
    public void   setShares(String shares) { this.shares = shares; }
    public String getCpus()   { return cpus; }
    /**
     * A new core count drops the core list, which named the cores of the old count.
     */
    public void   setCpus(String cpus) { if(cpus.equals(this.cpus) == false) cpuList = ""; this.cpus = cpus; }
    public String getType()   { return type; }
    /**
     * An unknown type, including a raw code such as "1", is ignored and the current type is kept.
     */
    public void   setType(String type) { if(type.equals("FSS") || type.equals("PSET") || type.equals("HIER")) this.type = type; }
    public String getLcpu()   { return lcpu; }
    public void   setCap(String cap) { this.cap = cap; }
    public String getCap()   { return cap; }		
    /**
     * Unlike setType, a bad value clears lcpu instead of being ignored.
     */
    public void   setLcpu(String lcpu) { if(lcpu.equals("On") == true || lcpu.equals("Off") == true) this.lcpu = lcpu; else this.lcpu = ""; }

    public boolean isHyper()    { return lcpu.equals("On"); }
    public boolean isHyperSet() { return lcpu.equals("On") || lcpu.equals("Off");}
    public boolean isOthers()   { return group.equals("OTHERS") || group.equals("Others"); }
    public boolean hasParent()  { return getLevel() > 0; }
    public boolean isFss()      { return type.equals("FSS");  }
    public boolean isFssHier()  { return type.equals("FSS") || type.equals("HIER"); }
    public boolean isPset()     { return type.equals("PSET"); }
    public boolean isHier()     { return type.equals("HIER"); }
    /**
     * For example, group "a/b/c" gives 2 and "a" gives 0, and a PSET always gives 0 whatever its
     * group holds.
     */
    public int getLevel() {
        int level = 0;
        if(isPset()) return level;      // currently, pset do not have parents
        for(int i=0; i<group.length(); i++)
            if(group.charAt(i) == '/') level++;
        return level;
    }
    // Returns null for top-level groups
    public String getParent() {
        // For example, "a/b/c" has level 2 and its parent is "a/b".
        if(getLevel() == 0) return null;
        int index = group.lastIndexOf('/');
        return group.substring(0, index);
    }
    // Returns command-line format output
    public String output(int id) {
        String output = group + ":";
        // The id argument is used only for FSS records, e.g. FSS group "a/b" with id 3, shares
        // "10" and an empty cap gives "a/b:3:10::".
        if(isFss()) {
            // The (PRM_SYS) group is always written with id zero
            if(group.equals("(PRM_SYS)")) output += "0:";
            else                          output += id + ":";
            output += shares + ":" + cap + ":";
        }else
        if(isPset()) {
            // For example, cpus "2", cpuList "1,2" and lcpu "On" give "g:PSET:::2:1,2:LCPU=ON".
            output += "PSET:::" + cpus + ":" + cpuList;
            if(isHyperSet())
                output += ":LCPU=" + lcpu.toUpperCase();
        }else
        if(type.equals("HIER")) {
            // HIER records have an empty cap field, so shares "5" gives "g:HIER:5::".
            output+="HIER:"+shares+"::";
        }
        return output;
    }
}
