// Stand-in for the host's web framework: a bar showing a percentage.
package com.hp.vse.ui.glib;

public class MeterG extends Gadget {
    private final boolean utilization;
    private boolean showValue = true;
    private float value;

    public MeterG(Context context, String name) {
        this(context, name, false);
    }

    public MeterG(Context context, String name, boolean utilization) {
        super(context, name);
        this.utilization = utilization;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public void setValue(float value) {
        this.value = value;
    }

    void html(StringBuilder b) {
        float width = Math.max(0, Math.min(100, value));
        attr(attr(b.append("<span"), "id", getName()), "class", utilization ? "meter util" : "meter");
        b.append("><div style=\"width:").append(width).append("%\"></div></span>");
        if (showValue)
            b.append(' ').append(value).append('%');
    }
}
