// Stand-in for the host's web framework: a piece of text.
package com.hp.vse.ui.glib;

public class StringG extends Gadget {
    private final String text;
    private boolean bold;

    public StringG(Context context, String name, String text) {
        super(context, name);
        this.text = text;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    void html(StringBuilder b) {
        attr(b.append("<span"), "id", getName()).append(bold ? "><b>" : ">").append(esc(text)).append(bold ? "</b></span>" : "</span>");
    }
}
