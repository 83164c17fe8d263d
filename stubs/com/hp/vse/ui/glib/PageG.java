// Stand-in for the host's web framework: a whole page, an HTML form that posts back to the page's
// servlet. It defines the page script (showHelp, glibSet, glibPost) that the notifiers call.
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.List;

public class PageG extends Gadget {
    private static final String SCRIPT =
        "function showHelp(url){window.open(url,'help','width=800,height=600,resizable=yes,scrollbars=yes');}\n"
        + "function glibSet(n,v){var f=document.forms[0],e=f.elements[n];"
        + "if(!e){e=document.createElement('input');e.type='hidden';e.name=n;f.appendChild(e);}e.value=v;}\n"
        + "function glibSel(e){var s=[],l=document.getElementsByName(e.name);"
        + "for(var i=0;i<l.length;i++)if(l[i].checked)s.push(l[i].value);document.getElementById('selectionField').value=s.join(',');}\n"
        + "function glibPost(a){if(a)glibSet('" + ContextImpl.ACTION + "',a);document.forms[0].submit();}\n";
    private static final String STYLE =
        "body{font:12px verdana,arial,sans-serif;margin:0}td{font-size:12px}"
        + ".banner{background:#336699;color:#fff;padding:6px 10px;font-size:16px;font-weight:bold}"
        + ".error{color:#de0000;font-weight:bold;padding:4px 10px}"
        + ".tabs{border-bottom:2px solid #336699;padding:6px 0 0 10px}"
        + ".tabs a{display:inline-block;padding:4px 12px;margin-right:2px;background:#ddd;color:#036;text-decoration:none}"
        + ".tabs a.sel{background:#336699;color:#fff}"
        + "table.ct{border-collapse:collapse}table.ct th{background:#ccd;text-align:left;padding:2px 4px}"
        + "table.ct td{border-top:1px solid #ddd;padding:2px 4px}"
        + "table.dt caption{text-align:left;font-weight:bold}table.dt th{text-align:left;font-weight:normal;color:#555}"
        + ".meter{display:inline-block;width:100px;height:10px;border:1px solid #888;background:#fff}"
        + ".meter div{height:10px;background:#69c}.meter.util div{background:#6a6}";

    private final String title;
    private String banner1;
    private String banner2;
    private Gadget contents;
    private boolean form;
    private boolean displayErrors = true;
    private boolean refresh;
    private int refreshSeconds;
    private final List<HiddenInputG> hiddenFields = new ArrayList<>();
    private final List<String> scripts = new ArrayList<>();

    public PageG(Context context, String name, String title) {
        super(context, name);
        this.title = title;
    }

    /** Script that posts the page's form. */
    public static String getFormSubmitCommand() {
        return "glibPost();";
    }

    public void makeForm() {
        form = true;
    }

    public void setContents(Gadget contents) {
        this.contents = contents;
    }

    public Gadget getContents() {
        return contents;
    }

    public void setDisplayErrors(boolean display) {
        displayErrors = display;
    }

    public void setPageRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setPageRefreshSeconds(int seconds) {
        refreshSeconds = seconds;
    }

    public void setBanner1(String text) {
        banner1 = text;
    }

    public void setBanner2(String text) {
        banner2 = text;
    }

    public void addHiddenField(HiddenInputG field) {
        hiddenFields.add(field);
    }

    public void addJavascriptFile(String url) {
        scripts.add(url);
    }

    /** Renders the page and keeps the actions it registered for the next post. */
    public String render(GlibSession session) {
        ContextImpl c = (ContextImpl) getContext();
        StringBuilder body = new StringBuilder();
        write(body);
        session.setActions(c.getRequestURI(), new java.util.HashMap<>(c.actions));
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>");
        b.append(esc(title)).append("</title>\n<style>").append(STYLE).append("</style>\n<script>\n").append(SCRIPT);
        if (refresh && refreshSeconds > 0)
            b.append("setTimeout(function(){glibPost();},").append(refreshSeconds * 1000).append(");\n");
        b.append("</script>\n");
        for (String s : scripts)
            attr(b.append("<script"), "src", s).append("></script>\n");
        return b.append("</head>\n<body>\n").append(body).append(form ? "</form>" : "").append("\n</body></html>\n").toString();
    }

    void html(StringBuilder b) {
        ContextImpl c = (ContextImpl) getContext();
        if (banner1 != null)
            b.append("<div class=\"banner\">").append(esc(banner1)).append("</div>\n");
        if (banner2 != null)
            b.append("<div>").append(esc(banner2)).append("</div>\n");
        if (displayErrors)
            for (String e : c.getErrors())
                if (e != null && !e.isEmpty())
                    b.append("<div class=\"error\">").append(esc(e)).append("</div>\n");
        if (form)
            attr(b.append("<form method=\"post\" accept-charset=\"UTF-8\""), "action", c.getRequestURI()).append(">\n");
        write(b, getContents());
        for (HiddenInputG h : hiddenFields)
            h.write(b);
        hidden(b, ContextImpl.ACTION, "");
        b.append("<input type=\"hidden\" id=\"selectionField\">\n");
    }
}
