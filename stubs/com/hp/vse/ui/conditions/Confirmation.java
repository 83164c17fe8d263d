// Stand-in for the host's web framework: a question the user confirms in the browser.
package com.hp.vse.ui.conditions;

import com.hp.vse.ui.notifiers.Notifier;

public class Confirmation {
    private final String message;

    public Confirmation(String message) {
        this.message = message;
    }

    /** The script that asks, true when the user confirms. */
    public String emit() {
        return "window.confirm(" + Notifier.quote(message) + ")";
    }
}
