// Stand-in for the host's web framework: ends the request with a redirect to a URL under the
// context path.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibSession;

public class LocalGoToAction extends Action {
    private final String url;

    public LocalGoToAction(String url) {
        this.url = url;
    }

    public void perform(Context context, GlibSession session) {
        ((ContextImpl) context).redirect(context.getContextPath() + url);
    }
}
