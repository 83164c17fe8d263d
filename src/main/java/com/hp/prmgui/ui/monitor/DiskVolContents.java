/*
 * Builds a panel for one disk volume: a heading above a table with one row per PRM group, showing
 * a link to the group, its id, entitlement and achieved percentages with meters, and kilobytes
 * transferred. getDiskVolTable reads the figures through a new MonitorData, whose vectors hold
 * each group's values for every volume in sequence. So a volume's value for group i sits at the
 * volume's position plus i times the volumes per group. Each cell is its own small layout so that
 * alignment, width and padding can be set per cell.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.LinkG;
import com.hp.vse.ui.glib.MeterG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.sdk.Text;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DiskVolContents extends LayoutG{
    /**
     * The one-column layout stacks the heading in row 0 and the volume table in row 1; name is
     * both the gadget name and the volume matched against the device list.
     */
    public DiskVolContents(Context context, String name){
        super(context, name, 1);

        int row = 0;
        StringG descriptionStringG = Text.createStringG(context,getName() + "_descriptionStringG", descriptionText);
        setCell(row++, 0, descriptionStringG);
        setCell(row++, 0,getDiskVolTable(name));
        // Zero spacing and padding keep the heading flush against the table below it.
        addTableAttr("cellspacing", "0");
        addTableAttr("cellpadding", "0");
    }

    /**
     * Returns a two-column layout holding the column table above a button group to which no
     * buttons are added here; all figures are fetched anew on each call.
     */
    private Gadget getDiskVolTable(String name){

        LayoutG diskvolLayout = new LayoutG(getContext(), getName() + "_diskvolLayout", 2);
        diskvolLayout.addTableAttr("border", "0");
        diskvolLayout.addTableAttr("width", "500");
        int row = 0;
        // Must match the five headers and the five gadgets added for each row.
        int numdiskcolumns = 5;
        int diskvol_index=0;

        ColumnTableG diskcolumnTable = new ColumnTableG(getContext(), getName() + "_diskcolumntable", numdiskcolumns);

        diskcolumnTable.setRadioButtons(false);

        diskcolumnTable.setModifySelection(true);

        String[] headers = {"PRM Group", "PRMID", "Entitlement", "Achieved", "KB Transferred"};
        diskcolumnTable.setTableHeaders(headers);
        List types = new ArrayList();
        types.add("type1");
        MonitorData monitordata = new MonitorData("DiskContents");
        monitordata.getwbemResParAvail();
        monitordata.getwbemResParStats("5","1");
        Vector groupNameVector = monitordata.getdiskGroupNamesStatsVector();
        Vector groupIdsVector = monitordata.getdiskGroupIdsStatsVector();
        Vector diskRowSizesVector = monitordata.getdiskRowSizesVector();
        Vector diskEntsVector = monitordata.getdiskEntsVector();
        Vector diskUtilsVector = monitordata.getdiskUtilsVector();
        Vector diskTransVector = monitordata.getdiskTransVector();
        Vector diskDevicesVector = monitordata.getdiskDevicesVector();
        int maxFssGroups =monitordata.getmaxFssGroups();
        // Every group is taken to have the same number of volumes, read from the first entry; a
        // value of zero would make the division below throw ArithmeticException. Example: 12
        // entitlement entries and 3 volumes per group give num_groups 4.
        int volumes_per_group=Integer.parseInt(((diskRowSizesVector.elementAt(0))).toString());
        int num_groups=(diskEntsVector.size()/volumes_per_group);

        // Loop for finding the index of volume name
        for (int j=0;j<Integer.parseInt(((diskRowSizesVector.elementAt(0))).toString());j++) {
            if(name.equalsIgnoreCase((diskDevicesVector.elementAt(j)).toString())) {
                diskvol_index=j;
            }
        }


        //Formatting for entitlement,achieved
        String format1 = "########0.00";
        // Gives at least one integer digit and exactly two decimals, so 7.5 prints as 7.50 and
        // 33.333 as 33.33, before the percent sign is appended.
        DecimalFormat fm1 = new DecimalFormat(format1);

        // for gadgets for each rows
        Gadget[][] diskgadgetG=new Gadget[num_groups][numdiskcolumns];
        // Only the layouts stored in diskgadgetG are passed to the table; the string, link and
        // meter gadgets sit inside those layouts.
        StringG[][] diskstringG=new StringG[num_groups][numdiskcolumns];
        LinkG[][] disklinkG=new LinkG[num_groups][numdiskcolumns];
        MeterG[][] diskmeterG=new MeterG[num_groups][numdiskcolumns];
        LayoutG[][] disklayoutG=new LayoutG[num_groups][numdiskcolumns];
        // Loop for adding rows in column table from Rows
            for(int i=0;i<(groupIdsVector.size());i++) {
                // Only groups whose id is at most maxFssGroups minus 1 are shown; an id that does
                // not parse as an int throws NumberFormatException. The id -1 passes this test.
                if(Integer.parseInt((groupIdsVector.elementAt(i)).toString())<=(maxFssGroups-1)){
                    types.add("type1");
                    // Example: with 3 volumes per group and the volume at position 1, group 2
                    // reads element 1 + 2*3 = 7 of the entitlement, utilization and transfer
                    // vectors.
                    int element_index = diskvol_index + (i * volumes_per_group);// index of the core_vector to collect all element for single group
                    disklayoutG[i][0] = new LayoutG(getContext(), "disklayoutG" + i + "0" + name, 1);
                    // The link opens the group property servlet with the group's name and id as
                    // query parameters and shows the group name as its text.
                    disklinkG[i][0] = new LinkG(getContext(), "disklinkG" + i + "0",
                            "/respar_serv/servlet/GroupPropertyServlet?groupname=" + groupNameVector.elementAt(i).toString() + "&groupid=" + groupIdsVector.elementAt(i).toString(),
                            groupNameVector.elementAt(i).toString());
                    diskgadgetG[i][0] = disklayoutG[i][0];
                    disklayoutG[i][0].setCell(0, 0, disklinkG[i][0]);
                    // code for calculating the forward slash
                    String groupname = groupNameVector.elementAt(i).toString();
                    int depth = 0;
                    // Indentation follows hierarchy depth, counted as slashes in the name: /a/b
                    // has 2 slashes and gets 40px of left padding.
                    for (int k = 0; k < groupname.length(); k++) {
                        if (groupname.charAt(k) == '/') {
                            depth++;
                        }
                    }
                    disklayoutG[i][0].addCellAttr(0, 0, "style", "padding: 0px 0px 0px " + (20 * depth) + "px");
                    disklayoutG[i][0].addCellAttr(0, 0, "width", "125px");
                    //End code for number of forward slash
                    // Start code for Prmid of diskgadgetG
                    disklayoutG[i][1] = new LayoutG(getContext(), "disklayoutG" + i + "1" + name, 1);
                    // An id of -1 is shown as HIER instead of a number.
                    if (groupIdsVector.elementAt(i).toString().equalsIgnoreCase("-1")) {
                        diskstringG[i][1] = new StringG(getContext(), "diskstringG" + i + "1" + name, "HIER");
                    } else {
                        diskstringG[i][1] = new StringG(getContext(), "diskstringG" + i + "1" + name, "" + groupIdsVector.elementAt(i).toString());
                    }
                    diskgadgetG[i][1] = disklayoutG[i][1];
                    disklayoutG[i][1].setCell(0, 0, diskstringG[i][1]);
                    disklayoutG[i][1].addCellAttr(0, 0, "align", "right");
                    disklayoutG[i][1].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
                    disklayoutG[i][1].addCellAttr(0, 0, "width", "50px");
                    // end code for Prmid of diskgadgetG
                    // Start code for Entitlement of diskgadgetG
                    disklayoutG[i][2] = new LayoutG(getContext(), "disklayoutG" + i + "2" + name, 2);
                    // Group 0 gets an empty entitlement cell with no meter; every other group
                    // shows a meter and the formatted percentage side by side.
                    if (groupIdsVector.elementAt(i).toString().equalsIgnoreCase("0")) {
                        diskstringG[i][2] = new StringG(getContext(), "diskstringG" + i + "2" + name, "");
                        diskgadgetG[i][2] = disklayoutG[i][2];
                        disklayoutG[i][2].setCell(0, 0, diskstringG[i][2]);
                    } else {
                        diskstringG[i][2] = new StringG(getContext(), "    diskstringG" + i + "2" + name, fm1.format(Float.valueOf(diskEntsVector.elementAt(element_index).toString()).floatValue()) + "%");
                        diskmeterG[i][2] = new MeterG(getContext(), "diskmeterG" + i + "2");
                        diskmeterG[i][2].setShowValue(false);
                        // The meter's own value text is turned off, so only the formatted string
                        // in the next cell shows the number.
                        diskmeterG[i][2].setValue(Float.valueOf(diskEntsVector.elementAt(element_index).toString()));
                        diskgadgetG[i][2] = disklayoutG[i][2];
                        disklayoutG[i][2].setCell(0, 0, diskmeterG[i][2]);
                        disklayoutG[i][2].setCell(0, 1, diskstringG[i][2]);
                    }
                    disklayoutG[i][2].addCellAttr(0, 0, "align", "left");
                    disklayoutG[i][2].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
                    disklayoutG[i][2].addCellAttr(0, 1, "align", "right");
                    disklayoutG[i][2].addCellAttr(0, 0, "width", "50px");
                    disklayoutG[i][2].addCellAttr(0, 1, "width", "50px");
                    // End code for Entitlement of diskgadgetG
                    // Start code for Achieved meterG
                    disklayoutG[i][3] = new LayoutG(getContext(), "disklayoutG" + i + "3" + name, 2);
                    diskstringG[i][3] = new StringG(getContext(), "diskstringG" + i + "3" + name, fm1.format(Float.valueOf(diskUtilsVector.elementAt(element_index).toString()).floatValue()) + "%");
                    diskmeterG[i][3] = new MeterG(getContext(), "diskmeterG" + i + "3", true);
                    diskmeterG[i][3].setShowValue(false);
                    diskmeterG[i][3].setValue(Float.valueOf(diskUtilsVector.elementAt(element_index).toString()));
                    diskgadgetG[i][3] = disklayoutG[i][3];
                    disklayoutG[i][3].setCell(0, 0, diskmeterG[i][3]);
                    disklayoutG[i][3].setCell(0, 1, diskstringG[i][3]);
                    disklayoutG[i][3].addCellAttr(0, 0, "align", "left");
                    disklayoutG[i][3].addCellAttr(0, 0, "style", "padding: 0px 0px 0px 0px");
                    disklayoutG[i][3].addCellAttr(0, 1, "align", "right");
                    disklayoutG[i][3].addCellAttr(0, 0, "width", "50px");
                    disklayoutG[i][3].addCellAttr(0, 1, "width", "50px");
                    // End code for Achieved meterG
                    // Start code for KBTransferred
                    disklayoutG[i][4] = new LayoutG(getContext(), "disklayoutG" + i + "4" + name, 1);
                    // The transfer count is shown as stored, without the two-decimal formatting
                    // used for the percentages.
                    diskstringG[i][4] = new StringG(getContext(), "diskstringG" + i + "4" + name, "" + diskTransVector.elementAt(element_index).toString());
                    diskgadgetG[i][4] = disklayoutG[i][4];
                    disklayoutG[i][4].setCell(0, 0, diskstringG[i][4]);
                    disklayoutG[i][4].addCellAttr(0, 0, "align", "right");
                    disklayoutG[i][4].addCellAttr(0, 0, "style", "padding: 0px 50px 0px 0px");
                    // End code for KBTransferred of diskgadgetG

                    diskcolumnTable.addRow(new Gadget[]{diskgadgetG[i][0], diskgadgetG[i][1], diskgadgetG[i][2], diskgadgetG[i][3], diskgadgetG[i][4]}, "row" + i, null, types);
                }
            }
                // The table goes in row 0 and the button group in row 1.
                diskvolLayout.setCell(row++, 0, diskcolumnTable);

                ButtonGroupG diskbuttonGroup = new ButtonGroupG(getContext(), getName() + "_diskbuttongroup");

                diskvolLayout.setCell(row++, 0, diskbuttonGroup);
                return diskvolLayout;
    }

    /**
     * Being static, this is ready before the constructor passes it to Text.createStringG for the
     * heading.
     */
    private static final Text[] descriptionText = {
            new Text(Text.Type.HEAD, "Disk Volume Details "),
        };
}
