// Stand-in for the host's web framework: a link to a URL, or one that posts the form to run the
// action of an ActionView.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actionviews.ActionView;
import com.hp.vse.ui.notifiers.ActionNotifier;

public class LinkG extends Gadget {
    private final String url;
    private final String label;
    private final ActionView view;

    public LinkG(Context context, String name, String url, String label) {
        super(context, name);
        this.url = url;
        this.label = label;
        this.view = null;
    }

    public LinkG(Context context, String name, ActionView view) {
        super(context, name);
        this.url = null;
        this.label = view.getName();
        this.view = view;
    }

    void html(StringBuilder b) {
        attr(b.append("<a"), "id", getName());
        if (view == null)
            attr(b, "href", url);
        else
            attr(attr(attr(b, "href", "#"), "title", view.getLabel()), "onclick",
                 script(new ActionNotifier(view.getAction())) + "return false;");
        b.append('>').append(esc(label)).append("</a>");
    }
}
