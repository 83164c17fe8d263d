// Stand-in for the host's web framework: a group of radio buttons showing the value set in code,
// else the posted one (or the last one posted on the page).
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonGroupG extends Gadget {
    private final String label;
    private final boolean vertical;
    private final List<String[]> buttons = new ArrayList<>();
    private String value;
    private String description;

    public RadioButtonGroupG(Context context, String name, String label, boolean vertical) {
        super(context, name);
        this.label = label;
        this.vertical = vertical;
    }

    public void newButton(String label, String value, String description) {
        buttons.add(new String[] {label, value, description});
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    void html(StringBuilder b) {
        String shown = value != null ? value : ((ContextImpl) getContext()).getShown(getName());
        attr(attr(b.append("<span"), "id", getName()), "title", description).append('>');
        if (label != null && !label.isEmpty())
            b.append("<b>").append(esc(label)).append("</b> ");
        for (String[] r : buttons) {
            attr(attr(b.append("<label"), "title", r[2]).append("><input type=\"radio\""), "name", getName());
            attr(b, "value", r[1]).append(r[1].equals(shown) ? " checked>" : ">").append(esc(r[0])).append("</label>");
            b.append(vertical ? "<br>" : " ");
        }
        b.append("</span>");
    }
}
