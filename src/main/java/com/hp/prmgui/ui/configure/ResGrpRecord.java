/*
 * Holds one user group and its primary user, and renders them as a #!UXGRP line. The constructor
 * turns null into an empty string and trims other input.
 */
package com.hp.prmgui.ui.configure;

public class ResGrpRecord extends ResRecord {
  private String name     = null;
  private String primary  = null;

  public ResGrpRecord(String name, String primary) {
    this.name    = name    == null ? ""
                                   : name.trim();
    this.primary = primary == null ? ""
                                   : primary.trim();
  }

  public String getName() {
    return this.name;
  }

  /**
   * Unlike the constructor, this stores the value as given, without trimming it or turning null
   * into an empty string.
   */
  public void setName(String name) {
    this.name = name;
  }

  public String getPrime() {
    return this.primary;
  }

  public void setPrime(String primary) {
    this.primary = primary;
  }

  /*
   * output user group records
   * #!UXGRP:<name>:<primary user>
   * #!UXGRP:staff:(NONE)
   */
  public String output() {
    String output = "#!UXGRP:" + name + ":";
    // For example, name staff with an empty primary gives #!UXGRP:staff:(NONE), and primary root
    // gives #!UXGRP:staff:root.
    if (!primary.equals(""))
      output += primary;
    else
      output += "(NONE)";
    return output;
  }

}
