/*
 * Runs the controllers, actions, selection notifier and file helper that the plug-in offers to
 * callers against a request built from dynamic proxies. The shared context reports rows 1 and 3 of
 * "columntable" as checked, a context path and a request URI, and answers null to every other
 * call. The shared session answers null to every call. The file-helper test needs the right to
 * change a file's owner.
 */
package com.hp.prmgui.ui.vse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.prmgui.ui.configure.UtilCommandExec;
import com.hp.prmgui.ui.monitor.ColumnTableSelectionParameters;
import com.hp.prmgui.ui.monitor.DisplaySelectionNotifier;
import com.hp.prmgui.ui.monitor.ManagerDetailAction;
import com.hp.prmgui.ui.monitor.PrintParametersAction;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibController;
import com.hp.vse.ui.glib.PageG;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.jupiter.api.Test;

/** The pieces the plug-in offers to callers, run on a request that checked rows 1 and 3. */
class ForCallersTest {
    /**
     * Every HttpSession call on this proxy returns null.
     */
    static final VsSession session = new VsSession((HttpSession) Proxy.newProxyInstance(ForCallersTest.class.getClassLoader(),
        new Class[] {HttpSession.class}, (o, m, a) -> null));
    static final ContextImpl context = new ContextImpl((HttpServletRequest) Proxy.newProxyInstance(
        ForCallersTest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, (o, m, a) -> switch (m.getName()) {
            // Only these three request calls get answers. The parameter map holds the selection
            // every controller must read.
            case "getParameterMap" -> Map.of("columntable", new String[] {"1", "3"});
            case "getContextPath" -> "/respar_serv";
            case "getRequestURI" -> "/respar_serv/servlet/ResourcePartitionServlet";
            default -> null;
        }), session);

    @Test
    void selectionParametersActionsAndNotifierWork() {
        // Each controller must turn the same request into the selection list ["1", "3"].
        for (GlibController c : List.of(new ResourcePartitionController(), new GroupPropertyController(),
                new GroupMembershipController()))
            assertEquals(List.of("1", "3"), ((ColumnTableSelectionParameters) c.getParameters(context)).getSelection());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped to capture the action's print, and restored in finally so a
        // failure does not leave it redirected.
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            new PrintParametersAction().perform(context, session);
        } finally {
            System.setOut(stdout);
        }
        // Each posted value is printed on its own indented line.
        assertTrue(out.toString().contains("  columntable = '1'"));
        // Passes as long as the action does not throw.
        new ManagerDetailAction().perform(context, session);

        PageG page = new PageG(context, "page", "Page");
        page.makeForm();
        // The table's name matches the request parameter, so it takes the selection.
        ColumnTableG table = new ColumnTableG(context, "columntable", 1);
        table.addRow(new String[] {"row"});
        table.addSelectionNotifier(new DisplaySelectionNotifier("shown"));
        page.setContents(table);
        String html = page.render(session);
        // The notifier appends to each row's onclick a copy of the hidden selectionField's value
        // into the element "shown". &#39; is the rendered single quote.
        assertTrue(html.contains("onclick=\"glibSel(this);document.getElementById(&#39;shown&#39;).value="
            + "document.getElementById(&#39;selectionField&#39;).value;\""));
        assertTrue(html.contains("<input type=\"hidden\" id=\"selectionField\">"));
    }

    @Test
    void utilCommandExecMakesAFileRootSysWithMode644() throws Exception {
        // The file starts owned by nobody with mode 600, so both calls must change it to pass.
        Path file = Files.createTempFile("forcallers", ".cfg");
        try {
            Files.setOwner(file, file.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("nobody"));
            Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-------"));
            UtilCommandExec x = new UtilCommandExec(context, session);
            x.setOwner(file.toString());
            x.setMode(file.toString());
            PosixFileAttributes a = Files.readAttributes(file, PosixFileAttributes.class);
            // Expected after the calls: owner root, group sys and mode 644.
            assertEquals("root:sys rw-r--r--", a.owner().getName() + ":" + a.group().getName() + " " + PosixFilePermissions.toString(a.permissions()));
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
