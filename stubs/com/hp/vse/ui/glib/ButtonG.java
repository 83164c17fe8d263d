// Stand-in for the host's web framework: a button. A GENERIC button's function "gadget.key=value"
// sets that page value and posts the form.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.notifiers.Notifier;

public class ButtonG extends Gadget {
    public enum Type { GENERIC }

    public enum Size { SECONDARY, TERTIARY }

    String label;
    private final Size size;
    Notifier notifier;
    private String title;
    private boolean disabled;

    ButtonG(Context context, String name, String label, Notifier notifier, Size size) {
        super(context, name);
        this.label = label;
        this.notifier = notifier;
        this.size = size;
    }

    public ButtonG(Context context, String name, Type type, String function, String label) {
        this(context, name, type, function, label, Size.SECONDARY);
    }

    public ButtonG(Context context, String name, Type type, String function, String label, Size size) {
        this(context, name, label, null, size);
        int i = function.indexOf('=');
        if (i > 0)
            notifier = new InvokeJSMethodNotifier("glibSet(" + Notifier.quote(function.substring(0, i)) + ","
                + Notifier.quote(function.substring(i + 1)) + ");glibPost();");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    void html(StringBuilder b) {
        attr(attr(attr(b.append("<input type=\"button\""), "id", getName()), "value", label), "title", title);
        attr(b, "style", size == Size.TERTIARY ? "font-size:10px;padding:0 4px" : null);
        attr(b, "onclick", notifier == null ? null : script(notifier)).append(disabled ? " disabled>" : ">");
    }
}
