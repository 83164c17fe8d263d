/*
 * Builds the nine-page New Configuration wizard and decides which page to show for the current
 * request. The constructor wraps each page in a step, takes the requested step from the wizard,
 * then asks the session's ConfigController whether this is the first entry, a return from the
 * summary, or a normal move. On a forward move it has the page being left validate and save its
 * data, and stays there on error. It then records the page with the controller, starts the chosen
 * page and sets the Next and Finish buttons for it.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;

/**
 *  The Wizard class.
 *

 */
public class NewConfigWizardG extends WizardG {

  public static final String WIZARD_NAME = "newConfigWizard";

  private static final String APPLICATION_ID = "prmgui";

  public static final String PAGE1_NAME = "NamPage";
  public static final String PAGE2_NAME = "PrmPage";
  public static final String PAGE3_NAME = "MemPage";
  public static final String PAGE4_NAME = "DskPage";
  public static final String PAGE5_NAME = "UsrPage";
  public static final String PAGE6_NAME = "AppPage";
  public static final String PAGE7_NAME = "GrpPage";
  public static final String PAGE8_NAME = "SecPage";
  public static final String PAGE9_NAME = "Summary";

  /**
   * pageName and stepTitle run parallel to the pages array built in the constructor; step i is
   * named pageName[i] + "_step", so all three must keep the same nine entries in the same order.
   */
  private static final String[] pageName = { PAGE1_NAME, PAGE2_NAME,
      PAGE3_NAME, PAGE4_NAME, PAGE5_NAME, PAGE6_NAME, PAGE7_NAME,
      PAGE8_NAME, PAGE9_NAME };

  public static final String PAGE1_TITLE =
      "Set the PRM Configuration Filename";
  public static final String PAGE2_TITLE = "Add PRM Groups";
  public static final String PAGE3_TITLE = "Add Memory Groups";
  public static final String PAGE4_TITLE = "Add Disk Bandwidth Records";
  public static final String PAGE5_TITLE = "Add User Records";
  public static final String PAGE6_TITLE = "Add Application Records";
  public static final String PAGE7_TITLE = "Add Unix Group Records";
  public static final String PAGE8_TITLE = "Add Secure Compartments";
  public static final String PAGE9_TITLE = "PRM Configuration Summary";

  private static final String[] stepTitle = { PAGE1_TITLE, PAGE2_TITLE,
      PAGE3_TITLE, PAGE4_TITLE, PAGE5_TITLE, PAGE6_TITLE, PAGE7_TITLE,
      PAGE8_TITLE, PAGE9_TITLE };

  /**
   * Indexed by page number: Finish is disabled on the first two pages, and Next only on the last,
   * the summary.
   */
  private boolean[] disableFinish = { true, true, false, false, false,
      false, false, false, false };

  private boolean[] disableNext = { false, false, false, false, false,
      false, false, false, true };

  private WizardG.StepG steps[] = null;
  private Context context = null;
  private ConfigController controller = null;

  /**
   * Constructor for class
   *
   * @param context the object of type Context
   * @param session the object of type VsSession
   * @param action  the object of type Action
   */
  public NewConfigWizardG(Context context, VsSession session,
      Action action) {

    super(context, WIZARD_NAME, "", "", action, APPLICATION_ID);

    addJavascriptFile(context.getContextPath() + "/js/PrmGuiConfig.js");

    this.context = context;
    controller = (ConfigController) (session.getAttribute("controller"));

    makeForm();

    // create the new config wizard pages

    NewConfigLayoutG[] pages = {
        new NewConfigNamLayoutG(context, session),
        new NewConfigPrmLayoutG(context, session),
        new NewConfigMemLayoutG(context, session),
        new NewConfigDskLayoutG(context, session),
        new NewConfigUsrLayoutG(context, session),
        new NewConfigAppLayoutG(context, session),
        new NewConfigGrpLayoutG(context, session),
        new NewConfigSecLayoutG(context, session),
        new NewConfigSummaryG(context, session)
    };

    // create each of the steps

    steps = new WizardG.StepG[pages.length];

    for (int i = 0; i < pages.length; i++) {

      steps[i] = newStep((pageName[i] + "_step"),
                            stepTitle[i], pages[i]);
    }

    // tgtPage is the step named by the request; getCurrPage gives -1 when no step name matches.
    int prevPage = -1;
    int tgtPage = getCurrPage();

    int valError = controller.getError();
    // Clearing is on by default and is turned off below after a validation error, or when going
    // back to page 0 after the first entry.
    controller.setClearData(true);

    if (controller.isFirstEntry()) {

      setToFirstStep();
      tgtPage = 0;

    } else if (Utils.isFromSummary()) {

      // On a return from the summary no page is completed; Finish is enabled on the target page
      // for this request.
      prevPage = tgtPage - 1;

      disableFinish[tgtPage] = false;

    } else {

      prevPage = controller.getPage();

      // complete the step that has been completed

      if (prevPage < tgtPage) {

        // Only forward moves validate the page being left: going from page 2 to page 3 calls
        // completeStep on page 2, and if that stores an error the wizard stays on page 2.
        pages[prevPage].completeStep();

        valError = controller.getError();

        if (valError != 0) {
          tgtPage = prevPage;
        }
      }
    }

    // following the completion of the page that was last worked on

    controller.setPage(tgtPage);
    controller.clearError();

    // This check comes after setPage, so the controller keeps the page computed above while the
    // summary, index 8, is what gets shown.
    if (controller.atSummary()) {
      tgtPage = pages.length - 1;
    }

    if (valError != 0) {
      controller.setClearData(false);
    }

    if ((tgtPage == 0) && !controller.isFirstEntry()) {
      controller.setClearData(false);
    }

    // start the targeted page

    this.setCurrentStep(steps[tgtPage]);
    // The error code is passed on so the page can list its messages.
    pages[tgtPage].startStep(valError);

    disableNextButton(disableNext[tgtPage]);
    disableFinishButton(disableFinish[tgtPage]);
  }

  /**
   * Return curent step number
   *
   * @return     the value of the current step
   */
  private int getCurrPage() {

    // Compares the wizard's current step name with each step's name and returns the index in pages
    // order.
    String wizardPage = getStepName();

    for (int i = 0; i < steps.length; i++) {
      if (wizardPage.equals(steps[i].getName())) {
        return i;
      }
    }

    return -1;
  }
}
