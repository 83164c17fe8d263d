package com.hp.prmgui.ui.vse;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Uses the plug-in's pages as a browser does: one HTTP session (cookie) per instance, against the
 * web app (src/main/webapp at /respar_serv) that the first instance starts in Jetty on a free
 * loopback port. After each request, fields() holds the values the page's form would post.
 */
public class PageClient {
    public static final String CONTEXT = "/respar_serv";
    private static final Pattern TAG = Pattern.compile("<(input|select|option|/select)\\b([^>]*)>");
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)(?:=\"([^\"]*)\")?");
    private static String root;

    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL).build();
    private String html = "";
    private URI url;
    private int status;
    private Map<String, List<String>> fields = new LinkedHashMap<>();

    public PageClient() throws Exception {
        synchronized (PageClient.class) {
            if (root == null) {
                Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
                WebAppContext app = new WebAppContext("src/main/webapp", CONTEXT);
                app.setParentLoaderPriority(true);
                server.setHandler(app);
                server.start();
                root = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            }
        }
    }

    /** GETs a path under the context, e.g. "/servlet/ResourcePartitionServlet"; returns the page. */
    public String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(root + CONTEXT + path)).GET());
    }

    /** POSTs fields (values: a String or a Collection of them) to a path under the context. */
    public String post(String path, Map<String, ?> fields) throws Exception {
        return post(URI.create(root + CONTEXT + path), fields);
    }

    /** The values the current page's form would post; change them with set(). */
    public Map<String, List<String>> fields() {
        return fields;
    }

    /** Sets a field of the current form, as typing, choosing or checking does. */
    public PageClient set(String name, String... values) {
        fields.put(name, new ArrayList<>(List.of(values)));
        return this;
    }

    /** Posts the current form, as the page's script glibPost() does. */
    public String submit() throws Exception {
        Matcher m = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        if (!m.find())
            throw new AssertionError("no form on " + url);
        return post(url.resolve(unescape(m.group(1))), fields);
    }

    /**
     * Runs the onclick script of the enabled element with this id as the browser would, answering
     * yes to any question: its glibSet calls set fields, its glibPost posts the form.
     */
    public String press(String id) throws Exception {
        Matcher m = Pattern.compile("<[^>]* id=\"" + Pattern.quote(id) + "\"[^>]*>").matcher(html);
        if (!m.find() || m.group().contains(" disabled"))
            throw new AssertionError("no enabled " + id + " on " + url);
        Matcher js = Pattern.compile("glib(Set|Post)\\(('([^']*)')?(,'([^']*)')?").matcher(unescape(m.group()));
        while (js.find()) {
            if (js.group(1).equals("Set"))
                set(js.group(3), js.group(5));
            else {
                if (js.group(3) != null)
                    set("glib_action", js.group(3));
                return submit();
            }
        }
        throw new AssertionError(id + " does not post");
    }

    public String html() {
        return html;
    }

    /** The URL of the current page, after redirects. */
    public String url() {
        return url.toString();
    }

    public int status() {
        return status;
    }

    private String post(URI uri, Map<String, ?> values) throws Exception {
        StringJoiner body = new StringJoiner("&");
        values.forEach((k, v) -> {
            for (Object one : v instanceof Collection ? (Collection<?>) v : List.of(v))
                body.add(enc(k) + "=" + enc(one.toString()));
        });
        return send(HttpRequest.newBuilder(uri).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    private String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> r = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = r.statusCode();
        url = r.uri();
        html = r.body();
        fields = parseForm(html);
        return html;
    }

    /** The fields a browser posts: named, enabled inputs (checked ones for boxes), selected options. */
    private static Map<String, List<String>> parseForm(String html) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        String select = null, first = null, chosen = null;
        Matcher m = TAG.matcher(html);
        while (m.find()) {
            Map<String, String> a = new LinkedHashMap<>();
            Matcher am = ATTR.matcher(m.group(2));
            while (am.find())
                a.put(am.group(1), am.group(2) == null ? "" : unescape(am.group(2)));
            String name = a.get("name");
            switch (m.group(1)) {
                case "input":
                    String type = a.getOrDefault("type", "text");
                    if (name != null && !a.containsKey("disabled") && !type.equals("button")
                        && (!type.matches("checkbox|radio") || a.containsKey("checked")))
                        form.computeIfAbsent(name, k -> new ArrayList<>()).add(a.getOrDefault("value", ""));
                    break;
                case "select":
                    select = a.containsKey("disabled") ? null : name;
                    first = chosen = null;
                    break;
                case "option":
                    first = first == null ? a.get("value") : first;
                    chosen = a.containsKey("selected") ? a.get("value") : chosen;
                    break;
                default:
                    String v = chosen != null ? chosen : first;
                    if (select != null && v != null)
                        form.put(select, new ArrayList<>(List.of(v)));
                    select = null;
            }
        }
        return form;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
