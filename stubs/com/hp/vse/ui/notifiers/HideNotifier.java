// Stand-in for the host's web framework: hides the element with the given id.
package com.hp.vse.ui.notifiers;

public class HideNotifier implements Notifier {
    private final String id;

    public HideNotifier(String id) {
        this.id = id;
    }

    public String emit() {
        return "document.getElementById(" + Notifier.quote(id) + ").style.display='none';";
    }
}
