// Stand-in for the host's web framework: a controller builds the page of each request; the
// framework keeps one instance per controller class per session.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actions.Parameters;

public abstract class GlibController {
    public abstract PageG createPage(Context context, GlibSession session);

    public Parameters getParameters(Context context) {
        return null;
    }
}
