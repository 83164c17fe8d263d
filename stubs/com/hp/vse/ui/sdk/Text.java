// Stand-in for the host's web framework: styled text pieces, e.g. headings.
package com.hp.vse.ui.sdk;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.StringG;

public class Text {
    public enum Type { HEAD }

    private final Type type;
    private final String text;

    public Text(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    /** A StringG of the texts joined; bold when the first is a heading. */
    public static StringG createStringG(Context context, String name, Text[] texts) {
        StringBuilder b = new StringBuilder();
        for (Text t : texts)
            b.append(b.length() == 0 ? "" : " ").append(t.text);
        StringG g = new StringG(context, name, b.toString());
        g.setBold(texts.length > 0 && texts[0].type == Type.HEAD);
        return g;
    }
}
