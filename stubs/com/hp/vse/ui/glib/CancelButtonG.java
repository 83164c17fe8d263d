// Stand-in for the host's web framework: the Cancel button; posts its action, by default a return
// to the calling page.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.actions.ReturnAction;
import com.hp.vse.ui.notifiers.ActionNotifier;

public class CancelButtonG extends ButtonG {
    public CancelButtonG(Context context) {
        this(context, new ReturnAction());
    }

    public CancelButtonG(Context context, Action action) {
        super(context, "cancel", "Cancel", new ActionNotifier(action), Size.SECONDARY);
    }
}
