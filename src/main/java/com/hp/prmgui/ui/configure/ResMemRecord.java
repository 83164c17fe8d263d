/*
 * Holds the memory settings of one PRM group and renders them as #!PRM_MEM and #!SHARED_MEM lines.
 * Isolation is not stored as a field. It is derived from imports and exports both being 0, and
 * setting it rewrites those two fields.
 */
package com.hp.prmgui.ui.configure;

public class ResMemRecord extends ResRecord {
  private String group    = null;
  private String shares   = null;
  private String cap      = null;
  private String shared   = null;
  private String suppress = "";
  private String imports  = "";
  private String exports  = "";

  public ResMemRecord(String group, String shares, String cap,
                      String suppress, String imports, String exports,
                      String shared) {
    this.group    = group    == null ? ""
                                     : group.trim();
    this.shares   = shares   == null ? ""
                                     : shares.trim();
    this.cap      = cap      == null ? ""
                                     : cap.trim();
    this.suppress = suppress == null ? ""
                                     : suppress.trim();
    this.imports  = imports  == null ? ""
                                     : imports.trim();
    this.exports  = exports  == null ? ""
                                     : exports.trim();
    this.shared   = shared   == null ? ""
                                     : shared.trim();
    // A -1 for cap, imports or exports is turned into an empty string, so it prints as a blank
    // field. A -1 in shares or shared is kept.
    if (this.cap.equals("-1"))
      this.cap     = "";
    if (this.imports.equals("-1"))
      this.imports = "";
    if (this.exports.equals("-1"))
      this.exports = "";
  }

  public String getGroup() {
    return this.group;
  }

  public String getShares() {
    return this.shares;
  }

  public void setShares(String shares) {
    this.shares = shares;
  }

  public String getCap() {
    return this.cap;
  }

  public void setCap(String cap) {
    this.cap = cap;
  }

  public String getIsolated() {
    // For example, imports 0 and exports 0 give true, while 0 and an empty string give false.
    if (imports.equals("0") && exports.equals("0"))
      return "true";
    return "false";
  }

  public void setIsolated(String isolated) {
    // Any value other than true clears both fields to empty strings, which discards earlier
    // nonzero imports and exports.
    imports = isolated.equals("true") ? "0" : "";
    exports = isolated.equals("true") ? "0" : "";
  }

  public String getShared() {
    return this.shared;
  }

  public void setShared(String shared) {
    this.shared = shared;
  }

  public String getSuppress() {
    return this.suppress;
  }

  public void setSuppress(String suppress) {
    this.suppress = suppress;
  }

  public String getImports() {
    return this.imports;
  }

  public void setImports(String imports) {
    this.imports = imports;
  }

  public String getExports() {
    return this.exports;
  }

  public void setExports(String exports) {
    this.exports = exports;
  }

  /*
   * output memory records
   * #!PRM_MEM:<PRM group>:<shares>:<cap>:::[<imports>:<exports>:]
   * An isolated group is written with imports and exports of 0.
   */
  public String output() {
    String output  = "#!PRM_MEM:" + getGroup() + ":";
            output += getShares() + ":" + getCap() + ":::";
    // For example, group g1 with 10 shares, no cap, and empty imports and exports gives
    // #!PRM_MEM:g1:10::::. An isolated group ends in 0:0:, and imports of 5 with empty exports
    // ends in 5::.
    if (getIsolated().equals("true"))
            output += "0:0:";
    else if (!imports.equals("") || !exports.equals(""))
           output += imports + ":" + exports + ":";
    return output;
  }

  /*
   * output shared memory records
   * #!SHARED_MEM:<PRM group>:<shared MB>
   */
  public String output2() {
    // The shared MB is written as stored. ResMemData.getOutput2 calls this only when that value is
    // non-empty.
    return "#!SHARED_MEM:" + getGroup() + ":" + getShared();
  }

} // end memory records
