/*
 * Builds the page of the wizard that creates a new configuration file, and registers this
 * controller in the session so the wizard's actions can reach it. On the first entry the shared
 * resource data is emptied, the active CPU count is refreshed, and a single OTHERS group is
 * seeded. Each step's finish saves the entered data and goes to the summary page, while the last
 * step instead saves, validates and saves the file before returning.
 */
package com.hp.prmgui.ui.vse;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResPrmRecord;
import com.hp.prmgui.ui.vse.actions.SaveDataAction;
import com.hp.prmgui.ui.vse.actions.SaveFileAction;
import com.hp.prmgui.ui.vse.actions.ValidateNewFileAction;
import com.hp.prmgui.ui.vse.gadgets.NewConfigWizardG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.CompoundAction;
import com.hp.vse.ui.actions.LocalGoToAction;
import com.hp.vse.ui.actions.ReturnAction;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.PageG;

/**
 * NewConfigWizardController is a controller class for a gadget wizard that steps through creating a
 * parameter file.
 */
public class NewConfigWizardController extends ConfigController {


    /* ********************************* Page Support *************************************** */

    public PageG createPage(Context context, GlibSession glibSession) {
        session = (VsSession) glibSession;
        // Must be set before isFirstEntry, which reads the command parameter from this context.
        this.context = context;
        // Save context and controller for later
        session.setAttribute("controller", this);

        if (isFirstEntry()) {
            clearData();
            setActiveCpus();
            // Create a catchall OTHERS group
            ResPrmData data = (ResPrmData) getData(Utils.PRM_RESOURCE_ID);
            // OTHERS starts with 100 shares and type FSS, under the ID made from row 0.
            ResPrmRecord others = new ResPrmRecord(Utils.makeID(0), "OTHERS", "100", "", "", "FSS", "", "");
            data.addNew(others);
        }

        String target = "/servlet/NewConfigWizardServlet?page=summary";
        CompoundAction finishAction = new CompoundAction(true);
        finishAction.addAction( new SaveDataAction() );
        finishAction.addAction( new LocalGoToAction(target) );
        NewConfigWizardG newWiz = new NewConfigWizardG(context, session, finishAction);

        if (newWiz.isLastStep()) {
            // Resets the shared validation flag so the finish sequence starts out unvalidated.
            fileValidated(false);
            finishAction = new CompoundAction(true);
            finishAction.addAction( new SaveFileAction() );
            finishAction.addAction( new ValidateNewFileAction() );
            finishAction.addAction( new SaveFileAction() );
            finishAction.addAction( new ReturnAction() );
            newWiz.newAction(finishAction);
        }

        return newWiz;
    }
}
