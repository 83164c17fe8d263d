/*
 * Produces a JavaScript statement that copies the value of the page element with id selectionField
 * into the element whose id is displayName.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.notifiers.Notifier;

public class DisplaySelectionNotifier implements Notifier {

    String displayName;

    public DisplaySelectionNotifier(String displayName) {
        this.displayName = displayName;
    }

    public String emit() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("document.getElementById('");
        buffer.append(displayName);
        buffer.append("').value=document.getElementById('selectionField').value;");
        return buffer.toString();
    }
}
