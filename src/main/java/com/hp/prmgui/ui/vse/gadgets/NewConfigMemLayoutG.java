/*
 * Wizard page for adding memory groups. startStep appends a right-aligned help button, the chosen
 * file name, a bold title, any error messages for the given code and a ResMemLayoutG table below
 * the base rows. completeStep saves the memory data that the controller holds.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class NewConfigMemLayoutG extends NewConfigLayoutG {
  public static final String PAGE_NAME = "MemPage";

  public NewConfigMemLayoutG(Context context, VsSession session) {
    super(context, PAGE_NAME, 1, session);
  }

  private String step3Help = "\"/help/respar/en/createConfig.Memory.html\"";
  public void startStep(int error) {
    // The quoted help path becomes the string argument of the page's JavaScript showHelp call.
    InvokeJSMethodNotifier mhelpNotifier = new InvokeJSMethodNotifier(
        "showHelp(" + step3Help + ")");
    ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton", "?",
        mhelpNotifier, ButtonG.Size.TERTIARY);
    mhelpButton.setTitle("Help");
    setCell(row, 0, mhelpButton);
    addCellAttr(row++, 0, "align", "right");

    showFilename();
    addBlankLine(row++);

    StringG title = new StringG(context, "page3", "Add Memory Groups");
    title.setBold(true);
    setCell(row, 0, title);
    addCellAttr(row++, 0, "style", "font-size:16px");

    // Error messages take a row only when the code is nonzero, so the table shifts down one row
    // when there is an error.
    if (error != 0) {
      Utils.processErrors(context, PAGE_NAME, this, row++, error);
    }

    setCell(row++, 0, new ResMemLayoutG(context, PAGE_NAME + "_table", session));
    addBlankLine(row++);
    addLine(row++);
  }

  public void completeStep() {
    int res_id = Utils.MEM_RESOURCE_ID;
    ResMemData data = (ResMemData) controller.getData(res_id);
    int error = data.saveData(context, session);
    // Only a saveData result above 1 is passed on, so 0 and 1 put no error in the controller.
    if (error > 1) {
      controller.putError(error);
    }
  }
}
