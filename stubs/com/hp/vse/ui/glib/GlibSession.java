// Stand-in for the host's web framework: a page session over the HTTP session.
package com.hp.vse.ui.glib;

import javax.servlet.http.HttpSession;

public class GlibSession {
    private final HttpSession httpSession;

    public GlibSession(HttpSession httpSession) {
        this.httpSession = httpSession;
    }

    public Object getAttribute(String name) {
        return httpSession.getAttribute(name);
    }

    public void setAttribute(String name, Object value) {
        httpSession.setAttribute(name, value);
    }
}
