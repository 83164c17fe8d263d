/*
 * Declares an action view whose action is the given action string wrapped in a
 * ValidateModifyAction.
 */
package com.hp.prmgui.ui.vse.actionviews;

import com.hp.prmgui.ui.vse.actions.ValidateModifyAction;
import com.hp.vse.ui.actionviews.ActionView;

public class FileSelectActionView extends ActionView
{
    public FileSelectActionView(String name,String label, String action)
    {
        super(name, label, new ValidateModifyAction(action));
    }

}
