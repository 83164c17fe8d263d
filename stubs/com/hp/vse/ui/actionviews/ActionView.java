// Stand-in for the host's web framework: the text, tooltip and action of a link.
package com.hp.vse.ui.actionviews;

import com.hp.vse.ui.actions.Action;

public class ActionView {
    private final String name;
    private final String label;
    private final Action action;

    public ActionView(String name, String label, Action action) {
        this.name = name;
        this.label = label;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public Action getAction() {
        return action;
    }
}
