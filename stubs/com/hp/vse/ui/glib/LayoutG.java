// Stand-in for the host's web framework: a grid of gadgets, rendered as an HTML table.
package com.hp.vse.ui.glib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class LayoutG extends Gadget {
    private final int columns;
    private final Map<String, String> tableAttrs = new LinkedHashMap<>();
    private final TreeMap<Integer, Map<String, String>> rowAttrs = new TreeMap<>();
    private final TreeMap<Integer, TreeMap<Integer, Gadget>> cells = new TreeMap<>();
    private final Map<String, Map<String, String>> cellAttrs = new LinkedHashMap<>();

    public LayoutG(Context context, String name, int columns) {
        super(context, name);
        this.columns = columns;
    }

    public LayoutG(Context context, String name, int columns, boolean fixed) {
        this(context, name, columns);
    }

    public void setCell(int row, int column, Gadget gadget) {
        cells.computeIfAbsent(row, r -> new TreeMap<>()).put(column, gadget);
    }

    public void addTableAttr(String name, String value) {
        add(tableAttrs, name, value);
    }

    public void addRowAttr(int row, String name, String value) {
        add(rowAttrs.computeIfAbsent(row, r -> new LinkedHashMap<>()), name, value);
    }

    public void addCellAttr(int row, int column, String name, String value) {
        cells.computeIfAbsent(row, r -> new TreeMap<>());
        add(cellAttrs.computeIfAbsent(row + "," + column, k -> new LinkedHashMap<>()), name, value);
    }

    /** Adds an attribute; styles given twice are joined. */
    static void add(Map<String, String> attrs, String name, String value) {
        attrs.merge(name, value, (a, b) -> name.equals("style") ? a + ";" + b : b);
    }

    static StringBuilder attrs(StringBuilder b, Map<String, String> attrs) {
        if (attrs != null)
            attrs.forEach((k, v) -> attr(b, k, v));
        return b;
    }

    void html(StringBuilder b) {
        attrs(attr(b.append("<table"), "id", getName()), tableAttrs).append(">\n");
        int width = columns;
        for (TreeMap<Integer, Gadget> r : cells.values())
            if (!r.isEmpty())
                width = Math.max(width, r.lastKey() + 1);
        int rows = cells.isEmpty() ? 0 : cells.lastKey() + 1;
        for (int r = 0; r < rows; r++) {
            attrs(b.append("<tr"), rowAttrs.get(r)).append('>');
            TreeMap<Integer, Gadget> row = cells.getOrDefault(r, new TreeMap<>());
            for (int c = 0; c < width; c++) {
                Map<String, String> a = cellAttrs.get(r + "," + c);
                attrs(b.append("<td"), a).append('>');
                write(b, row.get(c));
                b.append("</td>");
                if (a != null && a.containsKey("colspan"))
                    c += Integer.parseInt(a.get("colspan")) - 1;
            }
            b.append("</tr>\n");
        }
        b.append("</table>\n");
    }
}
