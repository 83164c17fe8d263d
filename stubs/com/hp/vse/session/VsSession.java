// Stand-in for the host's web framework: the host's session, one per HTTP session.
package com.hp.vse.session;

import com.hp.vse.ui.glib.GlibSession;

import javax.servlet.http.HttpSession;

public class VsSession extends GlibSession {
    public VsSession(HttpSession httpSession) {
        super(httpSession);
    }
}
