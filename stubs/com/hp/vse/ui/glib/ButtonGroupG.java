// Stand-in for the host's web framework: a row of buttons.
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.List;

public class ButtonGroupG extends Gadget {
    private final List<ButtonG> buttons = new ArrayList<>();
    private Alignment align = Alignment.LEFT;

    public ButtonGroupG(Context context, String name) {
        super(context, name);
    }

    public void addButton(ButtonG button) {
        buttons.add(button);
    }

    public void setAlign(Alignment align) {
        this.align = align;
    }

    void html(StringBuilder b) {
        attr(attr(b.append("<div"), "id", getName()), "style", "text-align:" + align).append('>');
        for (ButtonG button : buttons)
            button.write(b.append(' '));
        b.append("</div>");
    }
}
