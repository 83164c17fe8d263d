/*
 * Builds the bordered form for editing Unix group records. The form has a prompt, an entry row
 * with a new group's name and a PRM group selector that offers "(NONE)" before the PRM groups, and
 * a table with one editable row per stored record between add and remove buttons. The constructor
 * takes the ConfigController from the session, marks the group resource active, and getContent
 * places the table from getGrpTable under the entry row.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.prmgui.ui.configure.ResGrpRecord;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddGrpAction;
import com.hp.prmgui.ui.vse.actions.RemoveAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.ActionNotifier;

public class ResGrpLayoutG extends LayoutG {
    String prefix = null;
    private final ConfigController controller;
    private final Context context;
    
    /**
     * Prefixes for the names of per-row cell gadgets, combined with the record index through
     * Utils.makeID.
     */
    public static final String TABLE = "GrpTable";
    public static final String GRP_TABLE_COL1 = TABLE + "_grpName";
    public static final String GRP_TABLE_COL2 = TABLE + "_grpPrime";
    
    /**
     * Request names of the new-record fields; the entry gadgets use the literal strings "grpName"
     * and "grpPrime", which must match these values.
     */
    public static final String GRP_NAME_PARAM = "grpName";
    public static final String GRP_PRIME_PARAM = "grpPrime";
    
    private String grpRecordPrompt = "New Unix Group Definition:";
    private String nameDescription = "Enter the Unix group's name.";
    private String primeDescription = "Enter the Unix group's PRM group.";
    
    public ResGrpLayoutG(Context context, String name, VsSession session) {
        super(context, name, 1, true);
        prefix = name;
        controller = (ConfigController) session.getAttribute("controller");
        this.context = context;
        
        controller.setActiveResource(Utils.GRP_RESOURCE_ID);
        
        addTableAttr("border", "1");
        addTableAttr("bgcolor", "#eeeeee");
        // getContent reads the controller and context fields, so they are assigned before this
        // call.
        setCell(0, 0, getContent());
        addCellAttr(0, 0, "style", "padding:10px 15px 10px 10px");
    }
    
    private LayoutG getContent() {
        LayoutG layout = 
	    new LayoutG(context,prefix+"_box",4);
        int row = 0;
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
    	
        StringG prompt = 
    	    new StringG(context,this.getName()+"_prompt",
    			grpRecordPrompt);
        prompt.setBold(true);
        layout.setCell(row, 0, prompt);
        layout.addCellAttr(row, 0, "colspan", "4");
        layout.addCellAttr(row++, 0, "style", 
    	        "padding-bottom:10px;font-size:13px");
    	
    	TextEditG nameEntry = 
    	    new TextEditG(context,"grpName", "", 20, 40);
        // A cleared-data request from the controller empties the name field instead of keeping the
        // previous input.
        if (controller.getClearData()) {
        nameEntry.setValue(null);
        }
        nameEntry.setDisplayOnly(false);
        nameEntry.setDescription(nameDescription);
        layout.setCell(row, 0, nameEntry);
        layout.addCellAttr(row, 0, "valign", "top");
        
        SelectG primeEntry =
            new SelectG(context,"grpPrime", "", 1);
        ResPrmData prmData =
                (ResPrmData)controller.getData(Utils.PRM_RESOURCE_ID);
        String[] prmGroups = prmData.getPrmGroups();
        // "(NONE)" is added first, so a group can be left without a PRM group; if the PRM list is
        // empty, it is the only choice.
        primeEntry.addOption("(NONE)", "(NONE)");
        for (int j = 0; j < prmGroups.length; j++) {
                primeEntry.addOption(prmGroups[j], prmGroups[j]);
        }
        primeEntry.setDescription(primeDescription);
        layout.setCell(row, 1, primeEntry);
        layout.addCellAttr(row, 1, "nowrap", "yes");
        layout.addCellAttr(row, 1, "style", "padding-left: 10px");
        // The post-increment after the last attribute of the entry row puts the record table on
        // row 2.
        layout.addCellAttr(row++, 1, "valign", "top");
        
        layout.setCell(row, 0, getGrpTable());
        layout.addCellAttr(row++, 0, "colspan", "6");
    	
        return layout;
    }
    
    private Gadget getGrpTable() {
        LayoutG layout = 
	    new LayoutG(context,
	    	prefix+"_table",1);
        layout.addTableAttr("border", "0");
        layout.addTableAttr("width", "100%");
    	
        ResGrpData data = 
	    (ResGrpData)controller.getData(Utils.GRP_RESOURCE_ID);
        ColumnTableG table = data.createPageTable(context);
    
        // Record i becomes a table row with fields named makeID(column prefix, i) and row key
        // makeID(i).
        for (int i = 0; i < data.getCount(); i++) {
            Object[] cols = new Object[2];
            ResGrpRecord record = (ResGrpRecord)data.get(i);
            TextEditG grpName =
                new TextEditG(context,Utils.makeID(GRP_TABLE_COL1,i), "", 20, 40);
            grpName.setValue(record.getName());
            grpName.setDisplayOnly(false);
            cols[0] = grpName;
        
            SelectG grpPrime =
                    new SelectG(context,Utils.makeID(GRP_TABLE_COL2,i), "", 1);
            ResPrmData prmData =
                    (ResPrmData)controller.getData(Utils.PRM_RESOURCE_ID);
            String[] prmGroups = prmData.getPrmGroups();
            // Each row's selector repeats the "(NONE)" option plus the PRM groups, so a stored
            // "(NONE)" value can be preselected.
            grpPrime.addOption("(NONE)", "(NONE)");
            for (int j = 0; j < prmGroups.length; j++) {
                grpPrime.addOption(prmGroups[j], prmGroups[j]);
            }
            // Preselects the record's stored PRM group among the options just added.
            grpPrime.setValue(record.getPrime());
            cols[1] = grpPrime;
    
            table.addRow(cols, Utils.makeID(i));
        }

        ActionNotifier n = new ActionNotifier(new AddGrpAction());
        NotifierButtonG addBG = 
	    new NotifierButtonG(context,prefix+"_add",
	        	        "Add Unix Group Record",n);
        
        // addBG keeps the add notifier it was given; only the variable is reused for the remove
        // button.
        n = new ActionNotifier(new RemoveAction());
        NotifierButtonG delBG = 
	        new NotifierButtonG(context,prefix+"_del",
	        "Remove Unix Group Record",n);
        
        // A single column holds the add button, then the table, then the remove button.
        layout.setCell(0, 0, addBG);
        layout.addCellAttr(0, 0, "style", "padding:15px 0 5px 0");   
    	
        layout.setCell(1, 0, table);
    
        layout.setCell(2, 0, delBG);
        layout.addCellAttr(2, 0, "style", "padding-top:10px");
        
        return layout;
    }    
}
