/*
 * Builds the new-configuration page for adding Unix group records and saves what was entered.
 * startStep lays out the rows in order: help button, file name, blank, title, an optional error
 * row, the group table, a blank and a rule, each advancing row. completeStep takes the group data
 * from the controller by Utils.GRP_RESOURCE_ID, saves it, and records any result above 1 as the
 * controller's error.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;

public class NewConfigGrpLayoutG extends NewConfigLayoutG
{
    public static final String PAGE_NAME = "GrpPage";

    public NewConfigGrpLayoutG(Context context, VsSession session)
    {
        super(context, PAGE_NAME, 1, session);
    }

    private String step7Help =
        "\"/help/respar/en/createConfig.UnixGroups.html\"";

    public void startStep(int error)
    {
        // Add Help button
    	InvokeJSMethodNotifier mhelpNotifier =
    		new InvokeJSMethodNotifier("showHelp(" + step7Help + ")");
    	ButtonG mhelpButton = new NotifierButtonG (getContext(), "mhelpButton", "?", mhelpNotifier,
                ButtonG.Size.TERTIARY);
    	mhelpButton.setTitle("Help");
    	setCell(row, 0, mhelpButton);
    	addCellAttr(row++, 0, "align", "right");

        showFilename();
        addBlankLine(row++);
        StringG title = new StringG(context, "page7",
                "Add Unix Group Records");
        title.setBold(true);
        setCell(row, 0, title);
        addCellAttr(row++, 0, "style", "font-size:16px");

        // The error row is added only for a nonzero error, so the table moves down one row when
        // there is one.
        if (error != 0)
            Utils.processErrors(context, PAGE_NAME, this, row++, error);

        setCell(row++, 0, new ResGrpLayoutG(context, PAGE_NAME + "_table", session));
        addBlankLine(row++);
        addLine(row++);
    }

    public void completeStep()
    {
        final int res_id = Utils.GRP_RESOURCE_ID;
        ResGrpData data = (ResGrpData) controller.getData(res_id);
        int error = data.saveData(context, session);
        // Results of 0 or 1 are not recorded.
        if (error > 1)
            controller.putError(error);
    }
}
