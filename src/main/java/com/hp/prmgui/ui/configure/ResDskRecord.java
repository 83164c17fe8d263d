/*
 * Holds one disk bandwidth record (volume, PRM group, shares) and renders it as one
 * colon-separated line. Only the shares can change after construction.
 */
package com.hp.prmgui.ui.configure;

/*
 * Stores data for  Disk Groups.
 */
public class ResDskRecord extends ResRecord
{
  private String volume = null;
  private String group = null;
  private String shares = null;

  /**
   * Nulls become empty strings and other values are trimmed, so the getters never return null.
   */
  public ResDskRecord(String volume, String group, String shares)
  {
    this.volume = (volume == null ? "" : volume.trim());
    this.group = (group == null ? "" : group.trim());
    this.shares = (shares == null ? "" : shares.trim());
  }

  public String getVolume()
  {
    return volume;
  }

  public String getGroup()
  {
    return group;
  }

  public String getShares()
  {
    return shares;
  }

  public void setShares(String shares)
  {
    this.shares = shares;
  }

  public String output()
  {
    String output = new StringBuffer().append(getVolume()).append(":").toString();
    // For example, volume "/dev/vg01", group "G1" and shares "10" give "/dev/vg01:G1:10::", ending
    // in two colons.
    output = new StringBuffer().append(output).append(getGroup()).append(":").append(getShares()).append(":").append(":").toString();

    return output;
  }
}
