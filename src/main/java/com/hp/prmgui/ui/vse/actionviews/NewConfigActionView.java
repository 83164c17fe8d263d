/*
 * Builds an action view that invokes the given action through a CallAction and clears the
 * from-summary flag in Utils when constructed.
 */
package com.hp.prmgui.ui.vse.actionviews;

import com.hp.prmgui.ui.Utils;
import com.hp.vse.ui.actions.CallAction;
import com.hp.vse.ui.actionviews.ActionView;

public class NewConfigActionView extends ActionView
{
    public NewConfigActionView(String name,String label, String action)
    {
        super(name, label, new CallAction(action));
        // this action was not started from the summary
        Utils.setFromSummary(false);
    }
}
