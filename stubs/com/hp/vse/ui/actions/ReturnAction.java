// Stand-in for the host's web framework: goes back to the page on top of the return stack, with
// the values it had posted.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibSession;

public class ReturnAction extends Action {
    public void perform(Context context, GlibSession session) {
        String url = session.getReturnStack().poll();
        if (url != null)
            ((ContextImpl) context).redirect(url);
    }
}
