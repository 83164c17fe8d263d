// Stand-in for the host's web framework: the context of one request (its parameters, context path,
// errors, the framework's strings), the actions registered while its page renders and the URL the
// actions redirect to.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.ResourceBundle;
import javax.servlet.http.HttpServletRequest;

public class ContextImpl implements Context {
    /** The name of the field that names the posted action. */
    public static final String ACTION = "glib_action";

    private static final ThreadLocal<ContextImpl> CURRENT = new ThreadLocal<>();
    private static final ResourceBundle BUNDLE = new ListResourceBundle() {
        protected Object[][] getContents() {
            return new Object[][] {
                {"Wizard.stepDescription.format", "Step {0} of {1}: {2}"},
                {"ButtonPreviousLabel", "< Previous"},
                {"ButtonNextLabel", "Next >"},
            };
        }
    };

    private final Map<String, String[]> parameters;
    private final String contextPath;
    private final String uri;
    private final Map<String, String[]> earlier;
    private final List<String> errors = new ArrayList<>();
    final Map<String, Action> actions = new HashMap<>();
    String carrier;
    private String redirect;

    public ContextImpl(HttpServletRequest request, GlibSession session) {
        parameters = new LinkedHashMap<>(request.getParameterMap());
        contextPath = request.getContextPath();
        uri = request.getRequestURI();
        Map<String, String[]> kept = session.getPosted(uri);
        earlier = new HashMap<>(kept);
        kept.putAll(parameters);
        CURRENT.set(this);
    }

    /** The context of the request this thread serves. */
    public static ContextImpl current() {
        return CURRENT.get();
    }

    public String getParameter(String name) {
        String[] v = parameters.get(name);
        return v == null || v.length == 0 ? null : v[0];
    }

    public String[] getParameterValues(String name) {
        return parameters.get(name);
    }

    void select(String table, String[] ids) {
        parameters.put(table, ids);
    }

    /** The posted value, else the one posted last on this page in this session. */
    String getShown(String name) {
        String v = getParameter(name);
        String[] e = earlier.get(name);
        return v != null || e == null || e.length == 0 ? v : e[0];
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    public String getContextPath() {
        return contextPath;
    }

    public ResourceBundle getBundle() {
        return BUNDLE;
    }

    public void addError(String error) {
        errors.add(error);
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setHelpTopicID(String id) {
    }

    public void setHelpApplicationID(String id) {
    }

    /** The path of the requested page, without its query. */
    public String getRequestURI() {
        return uri;
    }

    /** The posted values, without the action field, as a query string. */
    public String getQuery() {
        StringBuilder b = new StringBuilder();
        parameters.forEach((k, vs) -> {
            if (!k.equals(ACTION))
                for (String v : vs)
                    b.append(b.length() == 0 ? "" : "&").append(enc(k)).append('=').append(enc(v));
        });
        return b.toString();
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Registers an action under the gadget now writing its script; returns that name. */
    public String register(Action action) {
        actions.put(carrier, action);
        return carrier;
    }

    public void redirect(String url) {
        redirect = url;
    }

    public String getRedirect() {
        return redirect;
    }
}
