// Stand-in for the host's web framework: a drop-down list showing the value set in code, else the
// posted one (or the last one posted on the page). A disabled list still posts its value.
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.List;

public class SelectG extends Gadget {
    private final String label;
    private final int size;
    private final List<String[]> options = new ArrayList<>();
    private String value;
    private boolean disabled;
    private String description;
    private String onchange;

    public SelectG(Context context, String name, String label, int size) {
        super(context, name);
        this.label = label;
        this.size = size;
    }

    public void addOption(String label, String value) {
        options.add(new String[] {label, value});
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOnchangeJS(String script) {
        onchange = script;
    }

    void html(StringBuilder b) {
        String shown = value != null ? value : ((ContextImpl) getContext()).getShown(getName());
        if (label != null && !label.isEmpty())
            b.append("<b>").append(esc(label)).append("</b> ");
        attr(attr(b.append("<select"), "name", disabled ? null : getName()), "id", getName());
        attr(attr(attr(b, "size", size), "title", description), "onchange", onchange).append(disabled ? " disabled>" : ">");
        for (String[] o : options)
            attr(b.append("<option"), "value", o[1]).append(o[1].equals(shown) ? " selected>" : ">").append(esc(o[0])).append("</option>");
        b.append("</select>");
        if (disabled)
            hidden(b, getName(), shown);
    }
}
