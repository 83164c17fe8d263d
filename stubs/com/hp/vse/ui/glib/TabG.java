// Stand-in for the host's web framework: a row of tabs over the pane of the selected tab. Its
// populater builds that pane while the page renders; choosing a tab posts the form with the tab's
// id under the gadget's name.
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabG extends Gadget {
    public enum Priority { PRIMARY }

    private final List<String[]> tabs = new ArrayList<>();
    private final Map<String, Gadget> panes = new HashMap<>();
    private Populater populater;
    private String selected;

    public TabG(Context context, String name) {
        this(context, name, Priority.PRIMARY);
    }

    public TabG(Context context, String name, Priority priority) {
        super(context, name);
    }

    public void addTab(String id, String label, String tip, Gadget pane) {
        tabs.add(new String[] {id, label, tip});
        if (pane != null)
            panes.put(id, pane);
    }

    public void setPopulater(Populater populater) {
        this.populater = populater;
    }

    /** The tab chosen in code, else the posted one, else null. */
    public String getSelected() {
        return selected != null ? selected : get(getContext(), getName());
    }

    public void setSelected(String id) {
        selected = id;
    }

    public void setPane(String id, Gadget pane) {
        panes.put(id, pane);
    }

    void html(StringBuilder b) {
        if (populater != null)
            populater.populate(this);
        String shown = getSelected();
        if (shown == null && !tabs.isEmpty())
            shown = panes.size() == 1 ? panes.keySet().iterator().next() : tabs.get(0)[0];
        attr(b.append("<div class=\"tabs\""), "id", getName()).append('>');
        for (String[] t : tabs) {
            attr(attr(b.append("<a href=\"#\""), "class", t[0].equals(shown) ? "sel" : null), "title", t[2]);
            attr(b, "onclick", "glibSet(" + com.hp.vse.ui.notifiers.Notifier.quote(getName()) + ","
                + com.hp.vse.ui.notifiers.Notifier.quote(t[0]) + ");glibPost();return false;");
            b.append('>').append(esc(t[1])).append("</a>");
        }
        b.append("</div>\n");
        hidden(b, getName(), shown);
        write(b, panes.get(shown));
    }
}
