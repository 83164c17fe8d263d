// Stand-in for the host's web framework: a region that a HideButtonG hides and shows; its state
// travels as the page value "hidden".
package com.hp.vse.ui.glib;

public class HideableG extends Gadget {
    private final Gadget contents;

    public HideableG(Context context, String name, Gadget contents) {
        super(context, name);
        this.contents = contents;
    }

    boolean isHidden() {
        return "1".equals(get("hidden"));
    }

    void html(StringBuilder b) {
        attr(attr(b.append("<div"), "id", getName()), "style", isHidden() ? "display:none" : null).append('>');
        write(b, contents);
        b.append("</div>");
    }
}
