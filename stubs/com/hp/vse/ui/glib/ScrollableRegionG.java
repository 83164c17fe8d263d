// Stand-in for the host's web framework: a region that scrolls past the given height.
package com.hp.vse.ui.glib;

public class ScrollableRegionG extends Gadget {
    private final Gadget contents;
    private final int height;

    public ScrollableRegionG(Context context, String name, Gadget contents, int height) {
        super(context, name);
        this.contents = contents;
        this.height = height;
    }

    void html(StringBuilder b) {
        attr(b.append("<div"), "id", getName()).append(" style=\"overflow:auto;max-height:").append(height).append("px\">");
        write(b, contents);
        b.append("</div>");
    }
}
