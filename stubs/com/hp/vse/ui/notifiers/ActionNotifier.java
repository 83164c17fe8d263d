// Stand-in for the host's web framework: posts the form naming its action, which is registered
// under the name of the gadget that carries this notifier.
package com.hp.vse.ui.notifiers;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ContextImpl;

public class ActionNotifier implements Notifier {
    private final Action action;

    public ActionNotifier(Action action) {
        this.action = action;
    }

    public String emit() {
        return "glibPost(" + Notifier.quote(ContextImpl.current().register(action)) + ");";
    }
}
