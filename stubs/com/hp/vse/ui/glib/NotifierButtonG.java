// Stand-in for the host's web framework: a button that runs a notifier's script.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.notifiers.Notifier;

public class NotifierButtonG extends ButtonG {
    public NotifierButtonG(Context context, String name, String label, Notifier notifier) {
        this(context, name, label, notifier, Size.SECONDARY);
    }

    public NotifierButtonG(Context context, String name, String label, Notifier notifier, Size size) {
        super(context, name, label, notifier, size);
    }
}
