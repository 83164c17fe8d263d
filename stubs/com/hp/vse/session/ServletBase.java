// Stand-in for the host's web framework: the base of the plug-in's servlets. Each GET or POST runs
// the posted action, then redirects as the action asked or renders the controller's page.
package com.hp.vse.session;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibController;
import com.hp.vse.ui.glib.PageG;

import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class ServletBase extends HttpServlet {
    protected abstract Class getControllerClass(String pathInfo);

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doPost(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        req.setCharacterEncoding("UTF-8");
        HttpSession http = req.getSession();
        VsSession session;
        synchronized (http) {
            session = (VsSession) http.getAttribute(VsSession.class.getName());
            if (session == null) {
                session = new VsSession(http);
                http.setAttribute(VsSession.class.getName(), session);
            }
        }
        String html;
        synchronized (session) {
            ContextImpl context = new ContextImpl(req, session);
            GlibController controller;
            try {
                controller = session.getController(getControllerClass(req.getPathInfo()));
            } catch (ReflectiveOperationException e) {
                throw new ServletException(e);
            }
            String name = req.getParameter(ContextImpl.ACTION);
            Action action = name == null ? null : session.getActions(req.getRequestURI()).get(name);
            if (action != null) {
                action.perform(context, session);
                if (context.getRedirect() != null) {
                    resp.sendRedirect(context.getRedirect());
                    return;
                }
            }
            PageG page = controller.createPage(context, session);
            html = page.render(session);
        }
        resp.setContentType("text/html;charset=UTF-8");
        resp.getWriter().write(html);
    }
}
