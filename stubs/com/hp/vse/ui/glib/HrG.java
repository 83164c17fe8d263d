// Stand-in for the host's web framework: a horizontal rule.
package com.hp.vse.ui.glib;

public class HrG extends Gadget {
    public HrG(Context context, String name) {
        super(context, name);
    }

    void html(StringBuilder b) {
        b.append("<hr>");
    }
}
