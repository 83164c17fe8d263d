// Stand-in for the host's web framework: a page session over the HTTP session. It keeps one
// controller per controller class, the actions of each page's last render and the return stack of
// called pages.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actions.Action;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpSession;

public class GlibSession {
    private final HttpSession httpSession;
    private final Map<Class, GlibController> controllers = new HashMap<>();
    private final Map<String, Map<String, Action>> actions = new HashMap<>();
    private final Map<String, Map<String, String[]>> posted = new HashMap<>();
    private final Deque<String> returns = new ArrayDeque<>();

    public GlibSession(HttpSession httpSession) {
        this.httpSession = httpSession;
    }

    public Object getAttribute(String name) {
        return httpSession.getAttribute(name);
    }

    public void setAttribute(String name, Object value) {
        httpSession.setAttribute(name, value);
    }

    public GlibController getController(Class type) throws ReflectiveOperationException {
        GlibController c = controllers.get(type);
        if (c == null) {
            c = (GlibController) type.getDeclaredConstructor().newInstance();
            controllers.put(type, c);
        }
        return c;
    }

    /** The actions registered at the last render of the page at this path. */
    public Map<String, Action> getActions(String uri) {
        return actions.getOrDefault(uri, Map.of());
    }

    void setActions(String uri, Map<String, Action> registered) {
        actions.put(uri, registered);
    }

    /** The values posted so far to the page at this path, the last one for each field. */
    Map<String, String[]> getPosted(String uri) {
        return posted.computeIfAbsent(uri, u -> new HashMap<>());
    }

    /** The stack of pages (URL with their posted values) that called another page. */
    public Deque<String> getReturnStack() {
        return returns;
    }
}
