/*
 * Wizard page for adding secure compartments. startStep lays out, after the base rows, a help
 * button, the proposed file name, a bold title, error messages when the code is nonzero and a
 * ResSecLayoutG table. completeStep saves the compartment data that the controller holds.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class NewConfigSecLayoutG extends NewConfigLayoutG {
  public static final String PAGE_NAME = "SecPage";

  public NewConfigSecLayoutG(Context context, VsSession session) {
    super(context, PAGE_NAME, 1, session);
  }
  
  private String step8Help = "\"/help/respar/en/createConfig.Comps.html\"";

  public void startStep(int error) {
    InvokeJSMethodNotifier mhelpNotifier = new InvokeJSMethodNotifier(
        "showHelp(" + step8Help + ")");
    ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton", "?",
        mhelpNotifier, ButtonG.Size.TERTIARY);
    mhelpButton.setTitle("Help");
    setCell(row, 0, mhelpButton);
    addCellAttr(row++, 0, "align", "right");

    showFilename();
    addBlankLine(row++);

    StringG title = new StringG(context, "page8",
        "Add Secure Compartments");
    title.setBold(true);
    setCell(row, 0, title);
    addCellAttr(row++, 0, "style", "font-size:16px");

    // A nonzero code adds one row of messages between the title and the table.
    if (error != 0) {
      Utils.processErrors(context, PAGE_NAME, this, row++, error);
    }

    setCell(row++, 0, new ResSecLayoutG(context, PAGE_NAME
        + "_table", session));
    addBlankLine(row++);
    addLine(row++);
  }

  public void completeStep() {
    int res_id = Utils.SEC_RESOURCE_ID;
    // The controller's data for SEC_RESOURCE_ID must be a ResSecData, or the cast throws.
    ResSecData data = (ResSecData) controller.getData(res_id);
    int error = data.saveData(context, session);
    // Only a saveData result above 1 reaches the controller as an error.
    if (error > 1) {
      controller.putError(error);
    }
  }
}
