// Stand-in for the host's web framework: enables a button.
package com.hp.vse.ui.notifiers;

import com.hp.vse.ui.glib.ButtonG;

public class EnableButtonNotifier implements Notifier {
    private final ButtonG button;

    public EnableButtonNotifier(ButtonG button) {
        this.button = button;
    }

    public String emit() {
        return "document.getElementById(" + Notifier.quote(button.getName()) + ").disabled=false;";
    }
}
