// Stand-in for the host's web framework: a table of name/value rows under a caption.
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.List;

public class DetailTableG extends Gadget {
    private final List<Object[]> rows = new ArrayList<>();
    private String caption;

    public DetailTableG(Context context, String name) {
        super(context, name);
    }

    public DetailTableG(Context context, String name, int columns) {
        this(context, name);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void addRow(String name, String value) {
        rows.add(new Object[] {name, value});
    }

    public void addRow(Gadget name, Gadget value) {
        rows.add(new Object[] {name, value});
    }

    /** Adds a gadget across both columns. */
    public void add(Gadget gadget) {
        rows.add(new Object[] {gadget});
    }

    void html(StringBuilder b) {
        attr(b.append("<table class=\"dt\""), "id", getName()).append('>');
        if (caption != null)
            b.append("<caption>").append(esc(caption)).append("</caption>");
        for (Object[] row : rows) {
            b.append("\n<tr>");
            for (int i = 0; i < row.length; i++) {
                b.append(row.length == 1 ? "<td colspan=\"2\">" : i == 0 ? "<th>" : "<td>");
                if (row[i] instanceof Gadget)
                    ((Gadget) row[i]).write(b);
                else
                    b.append(esc(row[i]));
                b.append(row.length == 2 && i == 0 ? "</th>" : "</td>");
            }
            b.append("</tr>");
        }
        b.append("</table>\n");
    }
}
