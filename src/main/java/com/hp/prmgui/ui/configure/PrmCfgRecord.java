/*
 * Holds name, loaded and date strings set at construction, with getters only, and passes the id to
 * the inherited setRowID.
 */
package com.hp.prmgui.ui.configure;

public class PrmCfgRecord extends ResRecord 
{
  private String _name =null;
  private String _loaded=null;
  private String _date =null;

  public PrmCfgRecord(String id, String name, String loaded, String date) {
    _name = name;
    _loaded = loaded;
    _date = date;
    setRowID(id);
  }

  public String getName() {
      return _name;
  }

  public String getLoaded() {
      return _loaded;
  }

  public String getDate() {
      return _date;
  }
}
