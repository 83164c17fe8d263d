// Stand-in for the host's web framework: runs its notifier only once the user confirms.
package com.hp.vse.ui.notifiers;

import com.hp.vse.ui.conditions.Confirmation;

public class ConditionalNotifier implements Notifier {
    private final Confirmation condition;
    private final Notifier notifier;

    public ConditionalNotifier(Confirmation condition, Notifier notifier) {
        this.condition = condition;
        this.notifier = notifier;
    }

    public String emit() {
        return "if(" + condition.emit() + "){" + notifier.emit() + "}";
    }
}
