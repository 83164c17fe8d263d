/*
 * Chains three steps: store the selected file key, validate that file, then call the named action.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.vse.ui.actions.CallAction;
import com.hp.vse.ui.actions.CompoundAction;

public class ValidateModifyAction extends CompoundAction 
{
    /**
     * The no-argument constructor adds no steps.
     */
    public ValidateModifyAction(){}
    
    public ValidateModifyAction(String action)
    {
        super(true);

        addAction(new SaveFilenameAction());
        addAction(new ValidateFileAction());
        addAction(new CallAction(action));
    }
}
