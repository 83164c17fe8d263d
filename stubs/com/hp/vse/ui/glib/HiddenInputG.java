// Stand-in for the host's web framework: a hidden form field.
package com.hp.vse.ui.glib;

public class HiddenInputG extends Gadget {
    private String value;

    public HiddenInputG(Context context, String name, String value) {
        super(context, name);
        this.value = value;
    }

    public static String get(Context context, String name) {
        return context.getParameter(name);
    }

    public void setValue(String value) {
        this.value = value;
    }

    void html(StringBuilder b) {
        hidden(b, getName(), value);
    }
}
