// Stand-in for the host's web framework: several notifiers in turn.
package com.hp.vse.ui.notifiers;

import java.util.ArrayList;
import java.util.List;

public class CompoundNotifier implements Notifier {
    private final List<Notifier> notifiers = new ArrayList<>();

    public CompoundNotifier(Notifier first) {
        notifiers.add(first);
    }

    public void addNotifier(Notifier notifier) {
        notifiers.add(notifier);
    }

    public String emit() {
        StringBuilder b = new StringBuilder();
        for (Notifier n : notifiers)
            b.append(n.emit());
        return b.toString();
    }
}
