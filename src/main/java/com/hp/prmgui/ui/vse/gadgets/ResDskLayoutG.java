/*
 * Builds the disk-resource form. It shows a volume selector and a refresh button, a table of the
 * records for the selected volume (volume, group, editable shares and percent), and buttons to add
 * disk records or remove all records. The constructor takes the ConfigController from the session
 * and marks the disk resource active, and getContent wraps the layout from getDskLayout. The
 * selected volume is the submitted value of the selector, or the first volume if none was
 * submitted. It is stored into ResDskData before data.saveData runs and before that volume's
 * records are read back into the table.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResDskData;
import com.hp.prmgui.ui.configure.ResDskRecord;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddDskAction;
import com.hp.prmgui.ui.vse.actions.RemoveDskAction;
import com.hp.prmgui.ui.vse.actions.SaveDataAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.CompoundNotifier;
import com.hp.vse.ui.notifiers.SubmitFormNotifier;

import java.util.ArrayList;

public class ResDskLayoutG extends LayoutG {
    String prefix = null;
    private final ConfigController controller;
    private final VsSession session;
    private final Context context;

    /**
     * This name is used both to create the volume selector and to read its submitted value through
     * Gadget.get, so the two stay tied together.
     */
    public static final String VOLUME_SELECT_NAME = "dskSelect";
    public static final String TABLE =  "DiskTable";
    public static final String DSK_TABLE_COL1 = TABLE + "_dskVolume";
    public static final String DSK_TABLE_COL2 = TABLE + "_dskGroup";
    public static final String DSK_TABLE_COL3 = TABLE + "_dskShares";
    public static final String DSK_TABLE_COL4 = TABLE + "_dskPercent";
    
    public ResDskLayoutG(Context context, String name, VsSession session) {
        super(context, name, 1, true);
        prefix = name;
        // The session must hold a ConfigController under "controller"; otherwise the
        // setActiveResource call fails.
        controller = (ConfigController) session.getAttribute("controller");
        this.context = context;   
        this.session = session;
        controller.setActiveResource(Utils.DSK_RESOURCE_ID);
    
        addTableAttr("border", "1");
        addTableAttr("bgcolor", "#eeeeee");
        setCell(0, 0, getContent());
        addCellAttr(0, 0, "style", "padding:10px 15px 0 10px");
    }
    
    private LayoutG getContent() {
        LayoutG layout = 
    	new LayoutG(context,prefix+"_box",4);
        int row = 0;
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
        layout.setCell(row, 0, getDskLayout());
        layout.addCellAttr(row++, 0, "colspan", "4");
        
        return layout;
    }
    
    private Gadget getDskLayout() {
        LayoutG layout = new LayoutG(context,prefix+"_table",2);
        layout.addTableAttr("border", "0");
        layout.addTableAttr("width", "100%");
                	
        ResDskData data = 
        	(ResDskData)controller.getData(Utils.DSK_RESOURCE_ID);
        ColumnTableG table = data.createPageTable(context);
    
        data.getStoredVolume();
        String volume = null;
    
        SelectG volumeG =
    	    new SelectG(context,VOLUME_SELECT_NAME,
    			"Select the Disk Volume", 1);
        // With no records, no options are added and volume stays null, and that null is then
        // stored and used for the lookups below.
        if (data.getCount()>0) {
            String[] volumes = data.getVolumes();
            for (int i=0; i<volumes.length; i++) {
                volumeG.addOption(volumes[i], volumes[i]);
            }
            // Takes the value submitted for the selector; if none came in, it falls back to the
            // first volume. For example, with volumes {"vg00","vg01"} and nothing submitted,
            // "vg00" is selected.
            volume = Gadget.get(context,VOLUME_SELECT_NAME);
            if ((volume == null) && (volumes.length > 0))
                volume = volumes[0];
            volumeG.setValue(volume);
        }
        // Changing the selection submits the form, so the page is rebuilt showing the newly chosen
        // volume.
        volumeG.setOnchangeJS(PageG.getFormSubmitCommand());
        // Stored before saveData and data.get(volume) below, which run with this volume in place.
        data.storeVolumeName(volume);    

        int row = 0;
    
        layout.setCell(row, 0, volumeG);
        layout.addCellAttr(row, 0, "valign", "bottom");
        layout.addCellAttr(row, 0, "style", "padding:0 0 10px 30px");
    
        ActionNotifier n = new ActionNotifier(new SaveDataAction());
    
        // Combines the save action with a form submission, so the refresh button saves and then
        // re-posts the page.
        CompoundNotifier cn = new CompoundNotifier(n);
        cn.addNotifier(new SubmitFormNotifier());
    
        ButtonG refB =
        	new NotifierButtonG(context,prefix+"_ref",
        "refresh",cn,ButtonG.Size.TERTIARY);
        layout.setCell(row, 1, refB);
        layout.addCellAttr(row, 1, "align", "left");
        layout.addCellAttr(row, 1, "valign", "bottom");
        layout.addCellAttr(row++, 1, "style", "padding:15px 200px 0 0");
        
        // vIndex is the selected volume's position in the volume list. Each row's gadgets are
        // written to that slot of the arrays below, and the table rows keep their own references.
        int vIndex = data.getVolumeIndex(volume);
        int volumeCount = data.getVolumes().length;
        
        StringG dskVolume[] = new StringG[volumeCount];
        StringG dskGroup[] = new StringG[volumeCount];
        TextEditG dskShares[] = new TextEditG[volumeCount];
        StringG dskPercent[] = new StringG[volumeCount];
    
        // Runs after the volume is stored and before the volume's records are read for the table.
        data.saveData(context, session);
    
        ArrayList perVolume = data.get(volume);
        for (int j = 0; j < perVolume.size(); j++) {
            ResDskRecord record = (ResDskRecord)perVolume.get(j);
            // Names combine the column prefix, the volume and the row index j, so row 0 of
            // different volumes gets different names.
            String id = Utils.makeID(DSK_TABLE_COL1,volume,j);
            dskVolume[vIndex]= new StringG(context,id, record.getVolume());
            id = Utils.makeID(DSK_TABLE_COL2,volume,j);
            dskGroup[vIndex]= new StringG(context,id, record.getGroup());
            id = Utils.makeID(DSK_TABLE_COL3,volume,j);
            dskShares[vIndex]= new TextEditG(context,id, "",10, 10);
            dskShares[vIndex].setValue(record.getShares());
            dskShares[vIndex].setDisplayOnly(false);
            id = Utils.makeID(DSK_TABLE_COL4,volume,j);
            // The percent text is computed by the data object from the record, not entered by the
            // user.
            dskPercent[vIndex]= new StringG(context,id, data.getPercent(record));
        
            Object[] cols = new Object[4];
            cols[0] = dskVolume[vIndex];
            cols[1] = dskGroup[vIndex];
            cols[2] = dskShares[vIndex];
            cols[3] = dskPercent[vIndex];
            table.addRow(cols, Utils.makeID(volume,j));
        }
    
        layout.setCell(row, 0, table);
        layout.addCellAttr(row++, 0, "colspan", "2");
        
        //// Buttons
        ButtonGroupG modBG = 
    	new ButtonGroupG(context,prefix+"_modBG");
        
        // Reassigning n does not affect refB, which already holds the compound notifier built from
        // the earlier save notifier.
        n = new ActionNotifier(new AddDskAction());
        NotifierButtonG addBG =
    	    new NotifierButtonG(context,prefix+"_add",
    			"Add Disk Records",n);
        modBG.addButton(addBG);
        
        n = new ActionNotifier(new RemoveDskAction());
        NotifierButtonG delBG =
            new NotifierButtonG(context,prefix+"_del",
                    "Remove All Records",n);
        modBG.addButton(delBG);
        
        // The button group spans both columns beneath the table.
        layout.setCell(row, 0, modBG);
        layout.addCellAttr(row, 0, "colspan", "2");
        layout.addCellAttr(row++, 0, "style", "padding-top:10px");
        
        return layout;
    }
}
