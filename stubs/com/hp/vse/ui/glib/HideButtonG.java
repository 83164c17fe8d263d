// Stand-in for the host's web framework: a button that hides and shows a HideableG.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.notifiers.Notifier;

public class HideButtonG extends ButtonG {
    private final HideableG hideable;

    public HideButtonG(Context context, String name, HideableG hideable) {
        super(context, name, null, null, Size.TERTIARY);
        this.hideable = hideable;
        String id = Notifier.quote(hideable.getName());
        notifier = new InvokeJSMethodNotifier("var d=document.getElementById(" + id + "),h=d.style.display!='none';"
            + "d.style.display=h?'none':'';glibSet(" + Notifier.quote(hideable.getName() + ".hidden")
            + ",h?'1':'');this.value=h?'Show':'Hide';");
    }

    void html(StringBuilder b) {
        label = hideable.isHidden() ? "Show" : "Hide";
        super.html(b);
    }
}
