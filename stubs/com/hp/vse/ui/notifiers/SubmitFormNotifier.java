// Stand-in for the host's web framework: posts the page's form.
package com.hp.vse.ui.notifiers;

import com.hp.vse.ui.glib.PageG;

public class SubmitFormNotifier implements Notifier {
    public String emit() {
        return PageG.getFormSubmitCommand();
    }
}
