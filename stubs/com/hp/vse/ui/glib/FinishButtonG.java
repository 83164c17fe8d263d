// Stand-in for the host's web framework: the Finish button of a wizard or form; posts its action.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.notifiers.ActionNotifier;

public class FinishButtonG extends ButtonG {
    public FinishButtonG(Context context, Action action) {
        super(context, "finish", "Finish", new ActionNotifier(action), Size.SECONDARY);
    }
}
