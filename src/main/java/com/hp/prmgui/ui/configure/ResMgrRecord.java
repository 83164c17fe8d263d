/*
 * Holds the resource manager settings read by position from a string array: the configuration file
 * name, on/off flags for the managers, CPU capping and logging, and two polling intervals. A null
 * array leaves every field at its default, so the file is null, the flags are false and the
 * intervals are 0.
 */
package com.hp.prmgui.ui.configure;

public class ResMgrRecord {
  private String  prmConfigFile = null;
  private boolean cpuManagerOn  = false;
  private boolean memManagerOn  = false;
  private boolean dskManagerOn  = false;
  private boolean appManagerOn  = false;
  private boolean cpuCappingOn  = false;
  private boolean appLoggingOn  = false;
  private boolean memLoggingOn  = false;
  private int     memPolling    = 0;
  private int     appPolling    = 0;

  /**
   * The array must have at least 11 entries. Boolean.valueOf gives true only for "true" in any
   * letter case. Index 6 is not read. A null polling entry keeps 0, and a non-numeric one makes
   * Integer.parseInt throw NumberFormatException.
   */
  public ResMgrRecord(String[] config) {
    if (config == null)
      return;

    prmConfigFile = config[0];
    cpuManagerOn= Boolean.valueOf(config[1]).booleanValue();
    memManagerOn= Boolean.valueOf(config[2]).booleanValue();
    dskManagerOn= Boolean.valueOf(config[3]).booleanValue();
    appManagerOn= Boolean.valueOf(config[4]).booleanValue();
    cpuCappingOn= Boolean.valueOf(config[5]).booleanValue();
    appLoggingOn= Boolean.valueOf(config[7]).booleanValue();
    memLoggingOn= Boolean.valueOf(config[8]).booleanValue();
    if (config[9] != null)
    memPolling  = Integer.parseInt(config[9]);
    if (config[10] != null)
    appPolling  = Integer.parseInt(config[10]);
  }

  /**
   * The file name is the only value that can change after construction.
   */
  public void setFile(String file) {
    this.prmConfigFile = file;
  }

  public String getFile() {
    return this.prmConfigFile;
  }

  public boolean isCpuManagerOn() {
    return this.cpuManagerOn;
  }

  public boolean isMemManagerOn() {
    return this.memManagerOn;
  }

  public boolean isDskManagerOn() {
    return this.dskManagerOn;
  }

  public boolean isAppManagerOn() {
    return this.appManagerOn;
  }

  public boolean isCpuCappingOn() {
    return this.cpuCappingOn;
  }

  public boolean isAppLoggingOn() {
    return this.appLoggingOn;
  }

  public boolean isMemLoggingOn() {
    return this.memLoggingOn;
  }

  public int getMemPolling() {
    return this.memPolling;
  }

  public int getAppPolling() {
    return this.appPolling;
  }

}
