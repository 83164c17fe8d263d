// Stand-in for the host's web framework: a table of rows, each with an id, and a check box (or a
// radio button) per row to select it. The selection posts under the table's name.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.notifiers.Notifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ColumnTableG extends Gadget {
    private final int columns;
    private String[] headers = new String[0];
    private final String[] widths;
    private final List<Object[]> rows = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private final List<Notifier> notifiers = new ArrayList<>();
    private int height;
    private boolean checkboxes = true;
    private boolean radio;
    private boolean modify = true;
    private String empty = "";

    public ColumnTableG(Context context, String name, int columns) {
        super(context, name);
        this.columns = columns;
        widths = new String[columns];
    }

    /** The ids of the rows selected in the posted form; empty when none. */
    public static Collection getSelection(Context context, String table) {
        String[] v = context.getParameterValues(table);
        return v == null ? new ArrayList() : new ArrayList(Arrays.asList(v));
    }

    public void setTableHeaders(String[] headers) {
        this.headers = headers;
    }

    public void setColumnWidth(int column, String width) {
        widths[column] = width;
    }

    public void setScrolling(boolean scrolling, int height) {
        this.height = scrolling ? height : 0;
    }

    public void setScrolling(boolean scrolling, int height, boolean fixedHeader) {
        setScrolling(scrolling, height);
    }

    public void setCheckboxes(boolean checkboxes) {
        this.checkboxes = checkboxes;
    }

    public void setRadioButtons(boolean radio) {
        this.radio = radio;
    }

    public void setModifySelection(boolean modify) {
        this.modify = modify;
    }

    public void setEmptyStr(String empty) {
        this.empty = empty;
    }

    public void setUserCanChangeSortOrder(boolean sortable) {
    }

    public void addSelectionNotifier(Notifier notifier) {
        notifiers.add(notifier);
    }

    /** Selects rows in code: the page shows them and getSelection gives them for this request. */
    public void setSelection(String[] ids) {
        ((ContextImpl) getContext()).select(getName(), ids);
    }

    /** Adds a row of gadgets or strings; its id is its index. */
    public void addRow(Object[] cells) {
        addRow(cells, String.valueOf(rows.size()));
    }

    public void addRow(Object[] cells, String id) {
        rows.add(cells);
        ids.add(id);
    }

    public void addRow(Object[] cells, String id, String parent, List types) {
        addRow(cells, id);
    }

    void html(StringBuilder b) {
        Collection chosen = getSelection(getContext(), getName());
        boolean select = checkboxes || radio;
        String onclick = null;
        if (!notifiers.isEmpty()) {
            StringBuilder s = new StringBuilder("glibSel(this);");
            for (Notifier n : notifiers)
                s.append(script(n));
            onclick = s.toString();
        }
        if (height > 0)
            b.append("<div style=\"overflow:auto;max-height:").append(height).append("px\">");
        attr(b.append("<table class=\"ct\""), "id", getName()).append(">\n<tr>").append(select ? "<th></th>" : "");
        for (int c = 0; c < headers.length; c++)
            attr(b.append("<th"), "style", c < columns && widths[c] != null ? "width:" + widths[c] : null)
                .append('>').append(esc(headers[c])).append("</th>");
        b.append("</tr>\n");
        for (int r = 0; r < rows.size(); r++) {
            b.append("<tr>");
            if (select) {
                attr(attr(b.append("<td><input type=\"").append(radio ? "radio" : "checkbox").append('"'), "name", getName()), "value", ids.get(r));
                attr(b, "onclick", onclick).append(chosen.contains(ids.get(r)) ? " checked" : "").append(modify ? "></td>" : " disabled></td>");
            }
            for (Object cell : rows.get(r)) {
                b.append("<td>");
                if (cell instanceof Gadget)
                    ((Gadget) cell).write(b);
                else
                    b.append(esc(cell));
                b.append("</td>");
            }
            b.append("</tr>\n");
        }
        if (rows.isEmpty())
            b.append("<tr><td colspan=\"").append(columns + 1).append("\">").append(esc(empty)).append("</td></tr>\n");
        b.append(height > 0 ? "</table></div>" : "</table>");
    }
}
