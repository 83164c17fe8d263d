package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

/**
 *  This class is the User Record values for the New Configuration Wizard

 */
public class NewConfigUsrLayoutG extends NewConfigLayoutG {

  /**
   * Must equal PAGE5_NAME in NewConfigWizardG. NewConfigSummaryG also passes it to build this
   * page's edit button target.
   */
  public static final String PAGE_NAME = "UsrPage";

  /**
   * Constructor for class
   *
   * @param context the object of type Context
   * @param session the object of type VsSession
   */
  public NewConfigUsrLayoutG(Context context, VsSession session) {
    super(context, PAGE_NAME, 1, session);
  }

  private String step5Help = "\"/help/respar/en/" +
      "createConfig.Users.html\"";

  /**
   * This method is called to initialze the page when it is first rendered
   *
   * @param error the value of type integer
   */
  public void startStep(int error) {

    InvokeJSMethodNotifier mhelpNotifier =
        new InvokeJSMethodNotifier("showHelp(" + step5Help + ")");

    ButtonG mhelpButton = new NotifierButtonG(
        getContext(),
        "mhelpButton",
        "?",
        mhelpNotifier,
        ButtonG.Size.TERTIARY);

    mhelpButton.setTitle("Help");
    setCell(row, 0, mhelpButton);
    addCellAttr(row++, 0, "align", "right");

    showFilename();
    addBlankLine(row++);

    StringG title = new StringG(context, "page5", "Add User Records");
    title.setBold(true);
    setCell(row, 0, title);
    addCellAttr(row++, 0, "style", "font-size:16px");

    // error is the validation result the wizard passes in, so messages appear above the table
    // after a failed completeStep.
    if (error != 0) {
      Utils.processErrors(context, PAGE_NAME, this, row++, error);
    }

    setCell(row++, 0, new ResUsrLayoutG(context, "UsrPage_table", session));

    addBlankLine(row++);
    addLine(row++);
  }

  /**
   * Method called by controller to complete this step
   */
  public void completeStep() {

    // Index 3 is the user-record data, the same index NewConfigSummaryG reads.
    int res_id = Utils.USR_RESOURCE_ID;

    // validate and save the resource records

    ResUsrData data = (ResUsrData) controller.getData(res_id);

    int error = data.saveData(context, session);

    // Only results above 1 are recorded. The wizard advances when the controller error it reads
    // after completeStep is 0.
    if (error > 1) {
      controller.putError(error);
    }
  }

}
