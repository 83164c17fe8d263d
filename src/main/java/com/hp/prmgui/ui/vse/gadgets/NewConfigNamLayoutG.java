/*
 * First wizard page, where the user names the new configuration file. startStep lists any error
 * messages first, then adds a help button, a title, a description and a 40-wide text field for the
 * name. completeStep reads that field back, reports a blank name or a name with '/' to the
 * controller, and stores the name with ConfigController, which later pages display through
 * showFilename.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.TextEditG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class NewConfigNamLayoutG extends NewConfigLayoutG {
  public static final String PAGE_NAME = "NamPage";
  
  public NewConfigNamLayoutG(Context context, VsSession session) {
    super(context, PAGE_NAME, 2, session);
  }
  
  private String pageDescription = "Please enter a filename and your configuration file will be stored in the default directory " +
                                   "at " + Utils.DEFAULT_DIRECTORY + ". Pathnames are not allowed.";
  private String namePrompt = "New File Name:";
  /**
   * Serves as the gadget name of the text field and as the key that completeStep uses to read its
   * value.
   */
  static final String PRM_FILENAME_PARAM = "prmFileName";
  
  private String step1Help = "\"/help/respar/en/createConfig.filename.html\"";
  private String nameDescription = "The file name of the new PRM Configuration File";
  // interface with wizard controller
  public void startStep(int error) {
    
    // On this page errors go directly after the base rows, above the help button.
    if (error != 0) {
      Utils.processErrors(context, PAGE_NAME, this, row++, error);
    }
    
    InvokeJSMethodNotifier mhelpNotifier = new InvokeJSMethodNotifier(
        "showHelp(" + step1Help + ")");
    ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton", "?",
        mhelpNotifier, ButtonG.Size.TERTIARY);
    mhelpButton.setTitle("Help");
    setCell(row, 0, mhelpButton);
    addCellAttr(row++, 0, "align", "right");

    StringG title = new StringG(context, "page1", "Set the PRM Configuration Filename");
    title.setBold(true);
    setCell(row, 0, title);
    addCellAttr(row++, 0, "style", "font-size:14px");
    addBlankLine(row++);
  
    setCell(row++, 0, new StringG(context, PAGE_NAME + "_desc", pageDescription));
    addBlankLine(row++);
  
    TextEditG nameEntryG = new TextEditG(context, PRM_FILENAME_PARAM, namePrompt, 40, 80);
    // When the controller asks for cleared data, the field value is set to null so the field
    // starts blank.
    if(controller.getClearData()){
      nameEntryG.setValue(null);
    }
    nameEntryG.setDisplayOnly(false);
    nameEntryG.setDescription(nameDescription);
    addCellAttr(row, 0, "style", "padding-left:30px");
    setCell(row++, 0, nameEntryG);
  
    addBlankLine(row++);
    addBlankLine(row++);
    addLine(row++);
  
  }

  public void completeStep(){

    // for the file name, since we don't want the user to change directories, we
    // don't allow '/' characters.

    String fileName = TextEditG.get(context, PRM_FILENAME_PARAM);
    // Both checks run independently, so one call can put two errors; "   " gives ERR_NEED_FILENAME
    // only and "a/b" gives ERR_INVALID_FILENAME only.
    if (fileName.trim().equals("")) {
      controller.putError(Utils.ERR_NEED_FILENAME);
    }
    if (fileName.indexOf('/') != -1) {
      controller.putError(Utils.ERR_INVALID_FILENAME);
    }
    // The name is saved even when an error was put, so the stored value is always what was typed.
    ConfigController.saveProposedFileName(fileName);
  }
}
