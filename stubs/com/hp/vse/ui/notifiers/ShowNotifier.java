// Stand-in for the host's web framework: shows the element with the given id.
package com.hp.vse.ui.notifiers;

public class ShowNotifier implements Notifier {
    private final String id;
    private final boolean inline;

    public ShowNotifier(String id) {
        this(id, false);
    }

    public ShowNotifier(String id, boolean inline) {
        this.id = id;
        this.inline = inline;
    }

    public String emit() {
        return "document.getElementById(" + Notifier.quote(id) + ").style.display='" + (inline ? "inline" : "") + "';";
    }
}
