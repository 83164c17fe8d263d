package com.hp.prmgui.ui.vse;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.actions.MarkFinishAction;
import com.hp.prmgui.ui.vse.actions.SaveDataAction;
import com.hp.prmgui.ui.vse.actions.SaveFileAction;
import com.hp.prmgui.ui.vse.actions.ValidateNewFileAction;
import com.hp.prmgui.ui.vse.gadgets.ModifyResourceG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.CompoundAction;
import com.hp.vse.ui.actions.ReturnAction;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.PageG;

/**
 * ModifyResourceController is a controller class to support the manage resource records page.
 */

public class ModifyResourceController extends ConfigController {
    /**
     * Set by markFinish and cleared again the first time wasFinish reads it.
     */
    private boolean finishPressed = false;

/* ********************************* Page Support *************************************** */
  /**
   * Create the manage resource records page.
   *
   * On first entry the resource records are reloaded from the selected file.
   */
    public PageG createPage(Context context, GlibSession glibSession) {
        // The controller registers itself under "controller", where the actions look it up to
        // reach the active resource and to store errors.
        session = (VsSession) glibSession;
        this.context = context;
        // Save context and controller for later
        session.setAttribute("controller", this);

        // A file must have been selected before entering this page.
        if (isFirstEntry() && getFileName() == null) {
          // The error is only queued, and the page is still built after it.
          Utils.pushError("You must select a configuration file from the table before entering Manage Resource Records");
        }

        // Make sure we need to fill the data structs after a new file is selected.
        // Fill when getting here from the properties page.
        // Make sure we get a current active cpu count.
        if (isFirstEntry()) {
            // The CPU count is refreshed and all records are cleared before refilling from the
            // file, so no rows from a previously opened file remain.
            setActiveCpus();
            clearData();
            fillRecords();
        }


        //Take action that will return us to the Configuration  Manager/Properties page if selected

        CompoundAction ca = new CompoundAction(true);
        // The actions run in this order: mark finish, save the page data, write the file, validate
        // it, write it again, then return.
        ca.addAction( new MarkFinishAction() );
        ca.addAction( new SaveDataAction() );
        ca.addAction( new SaveFileAction() );
        ca.addAction( new ValidateNewFileAction() );
        ca.addAction( new SaveFileAction() );
        ca.addAction( new ReturnAction() );
        return new ModifyResourceG( context, session, ca);
    }

    /**
     * Mark that the finish button was pressed.
     *
     */
    public void markFinish() {
        finishPressed = true;
    }

    /**
     * Signal if the controller was just finished.
     *
     */
    public boolean wasFinish() {
        boolean tmp = finishPressed;
        finishPressed = false;
        return tmp;
    }
}
