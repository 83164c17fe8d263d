// Stand-in for the host's web framework: the base of every gadget (a piece of a page that renders
// itself as HTML). Page values (get/set) travel in the form as hidden fields "<name>.<key>".
package com.hp.vse.ui.glib;

import java.util.LinkedHashMap;
import java.util.Map;

public class Gadget {
    public enum Alignment {
        LEFT, RIGHT, TOP;

        public String toString() {
            return name().toLowerCase();
        }
    }

    private final Context context;
    private final String name;
    private final Map<String, String> values = new LinkedHashMap<>();

    public Gadget(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    /** The posted value of the field with this name, or null. */
    public static String get(Context context, String name) {
        return context.getParameter(name);
    }

    /** A page value of this gadget: the one set in code, else the posted one. */
    public String get(String key) {
        if (!values.containsKey(key)) {
            String posted = context.getParameter(name + "." + key);
            if (posted == null)
                return null;
            values.put(key, posted);
        }
        return values.get(key);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    /** Writes the gadget, then its page values as hidden fields. */
    final void write(StringBuilder b) {
        html(b);
        for (Map.Entry<String, String> e : values.entrySet())
            hidden(b, name + "." + e.getKey(), e.getValue());
    }

    void html(StringBuilder b) {
    }

    static void write(StringBuilder b, Gadget g) {
        if (g != null)
            g.write(b);
    }

    static String esc(Object s) {
        if (s == null)
            return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toString().toCharArray())
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        return b.toString();
    }

    /** Appends ' name="value"', escaped; nothing for a null value. */
    static StringBuilder attr(StringBuilder b, String name, Object value) {
        if (value != null)
            b.append(' ').append(name).append("=\"").append(esc(value)).append('"');
        return b;
    }

    static void hidden(StringBuilder b, String name, String value) {
        attr(attr(b.append("<input type=\"hidden\""), "name", name), "value", value == null ? "" : value).append('>');
    }

    /** The script of notifiers, written with this gadget as the carrier of their actions. */
    String script(com.hp.vse.ui.notifiers.Notifier n) {
        ContextImpl c = (ContextImpl) context;
        String old = c.carrier;
        c.carrier = name;
        try {
            return n.emit();
        } finally {
            c.carrier = old;
        }
    }
}
