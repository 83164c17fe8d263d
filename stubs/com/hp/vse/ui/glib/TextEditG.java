// Stand-in for the host's web framework: a text field, read-only unless set otherwise. It shows
// the value set in code, else the posted one (or the last one posted on the page).
package com.hp.vse.ui.glib;

public class TextEditG extends Gadget {
    private final String label;
    private final int size;
    private final int maxLength;
    private String value;
    private boolean valueSet;
    private boolean displayOnly = true;
    private String description;

    public TextEditG(Context context, String name, String label, int size, int maxLength) {
        super(context, name);
        this.label = label;
        this.size = size;
        this.maxLength = maxLength;
    }

    public static String get(Context context, String name) {
        return context.getParameter(name);
    }

    public void setValue(String value) {
        this.value = value;
        valueSet = true;
    }

    public void setDisplayOnly(boolean displayOnly) {
        this.displayOnly = displayOnly;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    void html(StringBuilder b) {
        if (label != null && !label.isEmpty())
            b.append("<b>").append(esc(label)).append("</b> ");
        attr(attr(b.append("<input type=\"text\""), "name", getName()), "id", getName());
        attr(attr(attr(b, "value", valueSet ? value : ((ContextImpl) getContext()).getShown(getName())), "size", size), "maxlength", maxLength);
        attr(b, "title", description).append(displayOnly ? " readonly style=\"background:#eee\">" : ">");
    }
}
