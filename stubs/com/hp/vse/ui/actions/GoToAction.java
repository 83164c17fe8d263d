// Stand-in for the host's web framework: ends the request with a redirect to a URL of this host.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibSession;

public class GoToAction extends Action {
    private final String url;

    public GoToAction(String url) {
        this.url = url;
    }

    public void perform(Context context, GlibSession session) {
        ((ContextImpl) context).redirect(url);
    }
}
