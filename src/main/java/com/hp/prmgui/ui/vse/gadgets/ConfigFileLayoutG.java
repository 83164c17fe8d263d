package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.PrmCfgRecord;
import com.hp.prmgui.ui.configure.WbemAccess;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.actions.DeleteFileAction;
import com.hp.prmgui.ui.vse.actions.LoadAction;
import com.hp.prmgui.ui.vse.actions.SaveFilenameAction;
import com.hp.vse.ui.actions.CompoundAction;
import com.hp.vse.ui.conditions.Confirmation;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.SelectG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.ActionNotifier;
import com.hp.vse.ui.notifiers.ConditionalNotifier;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Configuration-file panel: a table of files with the active (loaded) file first, Delete and Load
 * buttons, and a load-behavior choice. The row records are handed to ConfigController.
 */
public class ConfigFileLayoutG extends LayoutG
{
    public static final String NAME = "ConfigLayout";    
    public static final String INPUT_BEHAVIOR = "LoadBehavior";
    public static final String INPUT_DELETE = "Delete" ;
    public static final String INPUT_LOAD = "Load";
    
    /**
     * The leading space separates this caption from whatever precedes it; it is shown in bold
     * above the table.
     */
    private static final String fileLocation = " ( Default Directory: " + Utils.DEFAULT_DIRECTORY_NOSLASH + " )";
    
    private final Context context;
    
    ConfigFileTableG table = null;
    
    private String activePath = null;   // holds the name of the currently active file
    /**
     * Once true, this is never reset by this instance; see isFileSelected.
     */
    private boolean fileSelected = false;
    
    public ConfigFileLayoutG(Context context)
    {
        super(context, NAME, 1, true);
        this.context = context;
        
        addTableAttr("border", "1");
        addTableAttr("bgcolor", "#eeeeee");

        // Building the content queries WbemAccess and fills activePath, table and fileSelected, so
        // all of them are set once construction finishes.
        setCell(0, 0, getContent());
        addCellAttr(0, 0, "style","padding:7px 15px 0 10px");
    }

    private LayoutG getContent()
    {
        LayoutG layout = new LayoutG(context, NAME + "_box", 1);
        
        layout.addTableAttr("cellspacing", "0");
        layout.addTableAttr("cellpadding", "0");
        
        layout.setCell(0, 0, getTableLayout());
        layout.addCellAttr(0, 0, "style","padding-bottom:15px");

        return layout;
    }
    
    private Gadget getTableLayout()
    {
        // get the list of configuration files from WBEM and determine the index of the currently active file
        // then draw a row for each file. The activeFile (if one exists) is added first.
        LayoutG layout = new LayoutG(context, NAME + "_tableLayout", 4);
        
        layout.addTableAttr("border","0");
          
        // The table must exist before any addTableRow call, because rows are written straight into
        // it.
        table = new ConfigFileTableG(context);
                 
        // get the list of configuration files available
        String[] filenames = WbemAccess.getFileList();
       
        // A null or empty file list leaves the count at 0, so only the active row, if any, is
        // shown.
        int fileCount = 0;
        
        if (filenames != null && filenames.length > 0)
        {   
            fileCount = filenames.length;
        }
            
        // see if any of these file is the activeFile
        activePath = WbemAccess.getActiveFile();
        
        // A null active file becomes "" so the equals calls below cannot throw; "" means no file
        // is loaded.
        if (activePath == null)
        {
            activePath = "";
        }

        String activeDirectory = Utils.getDirectoryName(activePath);
        Utils.getFileName(activePath);
        
        String deployTime = WbemAccess.getDeployTime();     // time file was loaded
 
        // check whether the active file lies in the default directory
        boolean insideActive = false;
        // The active file is treated as lying in the default directory only when its directory
        // equals Utils.DEFAULT_DIRECTORY exactly.
        if (activeDirectory != null && activeDirectory.equals(Utils.DEFAULT_DIRECTORY))
        {
            insideActive = true;
        }
        ArrayList recordList = new ArrayList();  // this will hold all the records which we will cache in the ConfigController
        boolean active = !activePath.equals("");
              
        // Ids are consecutive from 0. When a file is active it always takes id 0, which is the row
        // selected by default below.
        int id = 0;
        ArrayList files = new ArrayList();
        
        if (active)
        {
            // add an active file row at the top
            PrmCfgRecord record = addTableRow(id++, activePath, "Loaded", deployTime);
            recordList.add(record);
        }       
        // Now fill the table with the remaining files, (exclude the active file, it was added to the top)
        for (int i = 0; i < fileCount; i++)
        {
            // A listed name is dropped only if the active file is in the default directory and the
            // strings match exactly. Otherwise the active file can also show as a Not Loaded row.
            if (!(insideActive && activePath.equals(filenames[i])))
            {
                files.add(filenames[i]); // we will use this list later
            }
        } 
        
        for (int i = 0; i < files.size(); i++)
        {
            PrmCfgRecord record = addTableRow(id++, (String)files.get(i), "Not Loaded", "");
            
            recordList.add(record);            
        }
        // All of the records for the files are now available, pass them to the controller
        ConfigController.saveFiles(recordList);
        
        // if there is an active file, make it the file selected by default (if no other one was selected)
        if (active)
        {
            // If nothing was selected yet, isFileSelected has just queried the request. The active
            // row is then chosen and remembered.
            if (ConfigController.wasLoaded() || !isFileSelected())
            {
                // make the active file selected automatically
                table.setSelection(new String[]{Utils.makeID("Row", 0)});
                fileSelected = true;
            }
        }
       
        // DELETE button and related intialization.
        Confirmation popupConfirm = new Confirmation("Are You Sure?");
        // Only Delete goes through the confirmation popup; Load runs without asking.
        CompoundAction delAction = new CompoundAction(new SaveFilenameAction(), new DeleteFileAction());
        ActionNotifier actionNotifier = new ActionNotifier(delAction);
        ConditionalNotifier condNotifier = new ConditionalNotifier(popupConfirm, actionNotifier);

        NotifierButtonG delButton = new NotifierButtonG(context, INPUT_DELETE, "Delete", condNotifier);
         
        // if not selected file or the selected file is loaded already, disable the button
        if (!isFileSelected() || isSelectedFileLoaded())
        {
            delButton.setDisabled(true);
        }
        
        CompoundAction action = new CompoundAction(new SaveFilenameAction(), new LoadAction());
        ActionNotifier loadNotifier = new ActionNotifier(action);

        NotifierButtonG loadButton = new NotifierButtonG(context, INPUT_LOAD, "Load", loadNotifier);

        // if not selected file or the selected file is loaded already, disable the button
        if (!isFileSelected() || isSelectedFileLoaded())
        {
            loadButton.setDisabled(true);
        }
        
        SelectG behaviorG = new SelectG(context, INPUT_BEHAVIOR, "", 1);

        // The submitted value under INPUT_BEHAVIOR is "move" or "keep", not the visible label.
        behaviorG.addOption("Move processes to assigned groups","move");
        behaviorG.addOption("Keep processes in current groups","keep");
        
        behaviorG.setValue("2");
        
        // Rows: 0 directory caption, 1 file table, 2 behavior label over column 2, 3
        // spacer/Delete/behavior/Load, 4 optional hint.
        int row = 0; 
        
        StringG defaultDir = new StringG(context, getName() + "_fileLocation", fileLocation);
        defaultDir.setBold(true);
        
        layout.setCell(row, 0, defaultDir);
        layout.addCellAttr(row, 0, "colspan", "4");
        layout.addCellAttr(row++, 0, "style", "padding:0 0 5px 20px;color:#003399;font-size:10px");
        
        // add the table that is already created to the layout
        layout.setCell(row, 0, table);
        layout.addCellAttr(row, 0, "style", "padding-bottom:3px");
        layout.addCellAttr(row++, 0, "colspan", "4");
        
        // Load Behavior text
        StringG loadTextG = new StringG(context, NAME + "_help",  "Load Behavior:");
        loadTextG.setBold(true);
        
        layout.setCell(row++, 2, loadTextG);
          
        StringG spacerG = new StringG(context, NAME + "_spacer", "");
        
        // move everything over so it lines up under the table
        layout.setCell(row, 0, spacerG); 
        // The 50px empty first column lines the buttons up under the table.
        layout.addCellAttr(row, 0, "width", "50px");
        
        layout.setCell(row, 1, delButton);
        layout.addCellAttr(row, 1, "width", "300px");
        layout.addCellAttr(row, 1, "style", "padding:10px 10px 0 0");
        
        layout.setCell(row, 2, behaviorG);
        layout.addCellAttr(row, 2, "style", "padding-right:5px");
        
        layout.setCell(row, 3, loadButton);
        layout.addCellAttr(row++, 3, "style", "padding-top:10px");
        
        // display helpful hints if necessary
        if (isSelectedFileLoaded())
        {
            layout.setCell(row, 1, new StringG(context, NAME + "_helpMsg1", "To delete the loaded file, click the 'Reset PRM' button below. Otherwise, select another file to load or modify."));
            layout.addCellAttr(row, 1, "align", "right");
            layout.addCellAttr(row, 1, "colspan", "3");
            layout.addCellAttr(row, 1, "style", "color:#333");
        } 
        else if (!isFileSelected())
        {
            layout.setCell(row, 1, new StringG(context, NAME + "_helpMsg2", "Please click on one of the radio buttons above to enable the Delete and Load buttons."));
            layout.addCellAttr(row, 1, "align", "right");
            layout.addCellAttr(row, 1, "colspan", "3");
            layout.addCellAttr(row, 1, "style", "color:#333");
        }

        return layout;
    }

    /**
     * The same row id is used for the table row and the record, which ties a radio selection back
     * to its record.
     */
    private PrmCfgRecord addTableRow(int id, String path, String load, String time)
    {
        StringG pathG = new StringG(context, Utils.makeID(NAME, "c1", id), path);
        StringG loadG = new StringG(context, Utils.makeID(NAME, "c2", id), load);
        StringG timeG = new StringG(context, Utils.makeID(NAME, "c3", id), time);
        
        table.addRow(new Gadget[] {pathG, loadG, timeG}, Utils.makeID("Row", id));                

        return new PrmCfgRecord(Utils.makeID("Row", id), path, load, time);
    }
    
    /**
     * This method determines if a row in the table has been selected. Once a file is selected, the selection
     * is remembered.
     * 
     * @return  True if a file is selected.
     */
    private boolean isFileSelected()
    {
        if (fileSelected)
        {
            return true;
        }
        
        // The selection is read from the request by ConfigFileTableG.NAME, so that name must match
        // the table's.
        Collection selection = ColumnTableG.getSelection(context, ConfigFileTableG.NAME);
        // A null collection from getSelection would throw here.
        fileSelected = selection.size() > 0;
        
        return fileSelected;
    }
    
    /**
     * This method determines if the selected file is the active (loaded) file.
     * 
     * @return True if the name of the file is the same as the loaded file name.
     */
    private boolean isSelectedFileLoaded() 
    {
        String selectedFile = ConfigController.getSelectedFileName(context);
        
        // This covers the automatic selection of row 0, which sets fileSelected without the
        // controller reporting a name.
        if (selectedFile == null && fileSelected)
        {
            // fileselected may be initiated before a table row is selected
            selectedFile = activePath;
        }
        
        // activePath is null only before getTableLayout has run.
        if (selectedFile != null && activePath != null)
        {
            // An empty name never counts as loaded, even when activePath is also "" because
            // nothing is loaded.
            if (selectedFile.equals(""))
            {
                return false;
            }
            
            if (selectedFile.equals(activePath))
            {
                return true;
            }
            
            return false;
        }
        
        return false;
    }  
    
    
}
