// Stand-in for the host's web framework: goes to another page (URL of this host), remembering the
// calling page with its posted values for a ReturnAction.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibSession;

public class CallAction extends Action {
    private final String url;

    public CallAction(String url) {
        this.url = url;
    }

    public void perform(Context context, GlibSession session) {
        ContextImpl c = (ContextImpl) context;
        String query = c.getQuery();
        session.getReturnStack().push(c.getRequestURI() + (query.isEmpty() ? "" : "?" + query));
        c.redirect(url);
    }
}
