/*
 * Builds the bordered form for editing application records. The form has a bold prompt, then an
 * entry row for a new record's name, PRM group and alternate names, then a table with one editable
 * row per stored record, between an add button and a remove button. The constructor takes the
 * ConfigController from the session, marks the application resource active, and then calls
 * getContent, which places getAppTable's layout as its last row. Every PRM group selector gets its
 * options from the controller's PRM data, so that data must already be loadable when this gadget
 * is built.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResAppData;
import com.hp.prmgui.ui.configure.ResAppRecord;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.AddAppAction;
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

public class ResAppLayoutG extends LayoutG {
    String prefix = null;
    private ConfigController controller = null;
    private Context context = null;
	
    /**
     * Prefixes for the names of per-row cell gadgets; Utils.makeID combines each prefix with the
     * record index so every record's fields get distinct names.
     */
    public static final String TABLE =  "AppTable";
	public static final String APP_TABLE_COL1 = TABLE + "_appName";
	public static final String APP_TABLE_COL2 = TABLE + "_appGroup";
    public static final String APP_TABLE_COL3 = TABLE + "_appAlt";

    /**
     * Request names of the new-record fields; nameEntry and prmEntry use the literal strings
     * "appName" and "appGroup", so those literals must stay equal to these values.
     */
    public static final String APP_NAME_PARAM = "appName";
    public static final String APP_PRM_PARAM = "appGroup";
    public static final String APP_ALT_PARAM = "appAlt";

	private String appRecordText = "Add Application Records";
    private String appRecordPrompt = "New Application Definition:";
    private String nameDescription = "Enter the application's name.";
    private String prmDescription = "Enter the application's PRM group.";
    private String altDescription = "Enter comma separated list of " +
        "alternate names that the application may take.";
    
    public ResAppLayoutG(Context context, String name, VsSession session) {
        super(context, name, 1, true);
        prefix = name;
        this.context = context;
        // The session must hold a ConfigController under "controller": a missing attribute gives a
        // NullPointerException on the next line, and an object of another type gives a
        // ClassCastException here.
        controller = (ConfigController) session.getAttribute("controller");
        controller.setActiveResource(Utils.APP_RESOURCE_ID);
        
        addTableAttr("border", "1");
        addTableAttr("bgcolor", "#eeeeee");
        // getContent reads the controller and context fields, so it must run after both are
        // assigned above.
        setCell(0, 0, getContent());
        addCellAttr(0, 0, "style", "padding:10px 15px 10px 10px");
    }
    
    private LayoutG getContent() {
        LayoutG layout = 
	        new LayoutG(context,prefix+"_box",4);
        int row = 0;
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
        
        StringG prompt = new StringG(context,prefix+"_prompt",appRecordPrompt);
        prompt.setBold(true);
        layout.setCell(row, 0, prompt);
        layout.addCellAttr(row, 0, "colspan", "4");
        // The post-increment applies the style to row 0 and then moves on to the entry row.
        layout.addCellAttr(row++, 0, "style", 
    	        "padding-bottom:10px;font-size:13px");
    	
        TextEditG nameEntry = 
    	    new TextEditG(context,"appName", "", 30, 40);
        // When the controller asks for cleared data, the field's value is set to null so that a
        // previously entered name is not shown again.
        if (controller.getClearData()) {
            nameEntry.setValue(null);
        }
        nameEntry.setDisplayOnly(false);
        nameEntry.setDescription(nameDescription);
        layout.setCell(row, 0, nameEntry);
        layout.addCellAttr(row, 0, "valign", "top");
    
    	SelectG prmEntry =
            new SelectG(context,"appGroup", "", 1);        
        ResPrmData prmData = (ResPrmData)controller.getData(Utils.PRM_RESOURCE_ID);
        // Each PRM group name serves as both the option value and its label.
        String[] prmGroups = prmData.getPrmGroups();   
        for (int j = 0; j < prmGroups.length; j++) {   
             prmEntry.addOption(prmGroups[j], prmGroups[j]);
        }
        prmEntry.setDescription(prmDescription);
        layout.setCell(row, 1, prmEntry);
        layout.addCellAttr(row, 1, "nowrap", "yes");
        layout.addCellAttr(row, 1, "valign", "top");
        layout.addCellAttr(row, 1, "style", "padding-left:10px");
      
        TextEditG altEntry = 
    	    new TextEditG(context,APP_ALT_PARAM, "", 50, 80);
        if (controller.getClearData()) {
            altEntry.setValue(null);
        }
        altEntry.setDisplayOnly(false);
        altEntry.setDescription(altDescription);
        layout.setCell(row, 2, altEntry);
        layout.addCellAttr(row, 2, "valign", "top");
        // The row++ here ends the entry row, so the record table lands on row 2.
        layout.addCellAttr(row++, 2, "style", "padding-left:10px");
    
        layout.setCell(row, 0, getAppTable());
        layout.addCellAttr(row++, 0, "colspan", "6");
        
        return layout;
    }
    
    private Gadget getAppTable() {
        LayoutG layout = new LayoutG(context,prefix+"_table",1);
        layout.addTableAttr("border", "0");
        layout.addTableAttr("width", "100%");
    	
        ResAppData data = 
    		(ResAppData)controller.getData(Utils.APP_RESOURCE_ID);
        // The data object creates the table itself; this method only adds one row per record to
        // it.
        ColumnTableG table = data.createPageTable(context);
    	
        // Record i becomes a table row whose fields are named makeID(column prefix, i) and whose
        // row key is makeID(i). For example, the third record uses index 2 for all three of its
        // fields.
        for (int i = 0; i < data.getCount(); i++) {
	    Object[] cols = new Object[3];
	        ResAppRecord record = (ResAppRecord)data.get(i);
	        TextEditG appName = 
        		new TextEditG(context,Utils.makeID(APP_TABLE_COL1,i), "",25, 40);
	        appName.setValue(record.getName());
	        appName.setDisplayOnly(false);
	        cols[0] = appName;
	        
            SelectG appGroup =
                new SelectG(context,Utils.makeID(APP_TABLE_COL2,i), "",1);
            ResPrmData prmData =
                (ResPrmData)controller.getData(Utils.PRM_RESOURCE_ID);
            String[] prmGroups = prmData.getPrmGroups();
            for (int j = 0; j < prmGroups.length; j++) {
	        appGroup.addOption(prmGroups[j], prmGroups[j]);
            }
            // Preselects the record's stored group among the options added above.
            appGroup.setValue(record.getGroup()); 
            cols[1] = appGroup;
      
	        TextEditG appAlt = 
        		new TextEditG(context,Utils.makeID(APP_TABLE_COL3,i), "",40, 80);
	        appAlt.setValue(record.getAlt());
	        appAlt.setDisplayOnly(false);
	        cols[2] = appAlt;

	        table.addRow(cols, Utils.makeID(i));
        }
        
        // n is reassigned below, but addBG has already been handed the add notifier.
        ActionNotifier n = new ActionNotifier(new AddAppAction());
        NotifierButtonG addBG =
    	        new NotifierButtonG(context,prefix+"_add",
                    "Add Application Record",n);
        n = new ActionNotifier(new RemoveAction());
        NotifierButtonG delBG =
                new NotifierButtonG(context,prefix+"_del",
    	                "Remove Application Record",n);
        
        // A single column holds the add button, then the table, then the remove button.
        layout.setCell(0, 0, addBG);
        layout.addCellAttr(0, 0, "style", "padding:15px 0 5px 0");           
    
        layout.setCell(1, 0, table);
    
        layout.setCell(2, 0, delBG);
        layout.addCellAttr(2, 0, "style", "padding-top:10px");
        
        return layout;
    }
}
