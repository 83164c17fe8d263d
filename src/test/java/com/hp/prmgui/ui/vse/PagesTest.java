/*
 * Drives the plug-in's pages through its servlets with PageClient, the way a browser does. Each
 * PageClient has its own session. All clients share one embedded Jetty server and the
 * configuration directory. files() writes FIRST, a minimal configuration, and LOAD, one with
 * records of every kind. Many tests reset PRM and load LOAD or a test file of their own through
 * load(), then read the Configure, Monitor, group and wizard pages. Tests that create files delete
 * them in finally. reset() leaves PRM unconfigured and removes the shared files.
 */
package com.hp.prmgui.ui.vse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.prmgui.ui.configure.WbemAccess;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The plug-in's pages driven through its servlets as a browser drives them. */
class PagesTest {
    /**
     * The main servlet shows the Monitor and Configure tabs.
     */
    static final String MAIN = "/servlet/ResourcePartitionServlet";
    /**
     * Files are written where the Configure tab lists configuration files.
     */
    static final Path CONF = Path.of("/etc/opt/prm/conf"), FIRST = CONF.resolve("pagestest_a.cfg"),
        LOAD = CONF.resolve("pagestest_load.cfg");
    static String vol;

    /** LOAD, a configuration with records of every kind, sorts after FIRST, a bare one. */
    @BeforeAll
    static void files() throws Exception {
        // Disk records must name a volume the system reports, so the first one is used.
        vol = WbemAccess.getDiskVolumes()[0];
        Files.writeString(FIRST, "OTHERS:1:100::\n");
        // CPU shares 60:30:10 over 100 give 60%, 30% and 10%. Memory shares 10:30 and disk shares
        // 100:50 give the ratios checked below.
        Files.write(LOAD, List.of("OTHERS:1:60::", "grpA:2:30::", "grpB:3:10::", "#!PRM_MEM:OTHERS:10:90:::",
            "#!PRM_MEM:grpA:30:50:::0:0:", vol + ":OTHERS:100::", vol + ":grpA:50::", "nobody::::grpA,OTHERS",
            "/usr/bin/yes::::grpA,yes2", "#!UXGRP:users:grpA", "#!SCOMP:web:grpA"));
    }

    @AfterAll
    static void reset() throws Exception {
        // Reset goes through the page, as the tests do, before the files are deleted.
        configureTab().press("ResMgrResetPrm");
        Files.deleteIfExists(FIRST);
        Files.deleteIfExists(LOAD);
    }

    /** A fresh session on the Configure tab. */
    static PageClient configureTab() throws Exception {
        // A new client has its own cookie store, so the session starts empty.
        PageClient p = new PageClient();
        p.post(MAIN, Map.of("TopTabs", "Configure"));
        assertTrue(p.html().contains("Configuration Homepage"));
        return p;
    }

    /** The id of the file table's row that shows this file. */
    static String row(PageClient p, Path file) {
        // The file's path is the text of a cell whose ID holds the row index. For example,
        // ConfigLayout_c1_2 gives "Row_2".
        Matcher m = Pattern.compile("id=\"ConfigLayout_c1_(\\d+)\">" + Pattern.quote(file.toString()) + "<").matcher(p.html());
        assertTrue(m.find(), file + " is listed");
        return "Row_" + m.group(1);
    }

    /** Resets PRM, then selects the file (it sorts after FIRST: not the first row) and presses Load. */
    static PageClient load(PageClient p, Path file) throws Exception {
        // Resets first so no earlier configuration is loaded. Row 0 is where a loaded file is
        // shown, as loadApplyAndResetRunOnTheConfigureTab asserts, so the file must not already be
        // there.
        p.press("ResMgrResetPrm");
        assertNotEquals("Row_0", row(p, file));
        // The selection is submitted first, because the page drawn with that selection carries the
        // Load button that is pressed next.
        p.set("ConfigureFileTable", row(p, file)).submit();
        p.set("LoadBehavior", "keep").press("Load");
        return p;
    }

    /** The page's text as shown, tags dropped and white space collapsed. */
    static String text(PageClient p) {
        // Tags become spaces so adjacent cells stay separate words. "grpA", "2", "FSS" and
        // "30.00%" then read as "grpA 2 FSS 30.00%".
        return p.html().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    @Test
    void monitorPageRepostsItselfOnTheShownTab() throws Exception {
        PageClient p = new PageClient();
        // The Monitor page is the default. Its script reposts the form after 20000 ms.
        assertTrue(p.get(MAIN).contains("setTimeout(function(){glibPost();},20000);"));
        assertTrue(p.html().contains("View PRM Status"));
        p.set("TopTabs", "Configure").submit();
        // A bare submit posts the page's own fields, which must carry TopTabs=Configure for the
        // tab to stay.
        p.submit();
        assertTrue(p.html().contains("Configuration Homepage"));
        assertEquals(List.of("Configure"), p.fields().get("TopTabs"));
        p.set("TopTabs", "Monitor").submit();
        assertTrue(p.html().contains("View PRM Status"));
    }

    @Test
    void monitorShowsTheLoadedGroupsWithTheirEntitlements() throws Exception {
        PageClient p = load(configureTab(), LOAD);
        String html = p.set("TopTabs", "Monitor").submit(), text = text(p);
        for (String g : List.of("OTHERS 1 FSS 60.00%", "grpA 2 FSS 30.00%", "grpB 3 FSS 10.00%")) {
            assertTrue(text.contains(g), g + " in " + text);
            String[] v = g.split(" ");
            // Each group links to its property page. The & in the query is escaped as &amp;.
            assertTrue(html.contains("href=\"/respar_serv/servlet/GroupPropertyServlet?groupname=" + v[0] + "&amp;groupid=" + v[1] + "\">"), g);
        }
        // DOTALL lets the pattern span lines. The second value must be three times the first,
        // within 0.05, as LOAD's memory shares 30 and 10 are.
        Matcher m = Pattern.compile("id=\"mrgstringG13\">([\\d.]+)<.*id=\"mrgstringG23\">([\\d.]+)<", Pattern.DOTALL).matcher(html);
        assertTrue(m.find());
        assertEquals(3 * Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), 0.05);
        // Each disk volume gets its own tab link.
        assertTrue(html.contains("glibSet(&#39;Monitor_TopTabs&#39;,&#39;" + vol + "&#39;)"));
        // Disk shares 100:50 give 66.67% and 33.33%.
        assertTrue(html.contains("diskstringG12" + vol + "\">66.67%<") && html.contains("diskstringG22" + vol + "\">33.33%<"));
        p.press("rprmloggotobutton");
        // The button leads out of the servlet pages. PageClient follows the redirect, so the final
        // URL is checked.
        assertTrue(p.url().endsWith("/respar_errlog.php"), p.url());
    }

    @Test
    void aConfigurationWithoutMemoryOrDiskRecordsLoadsWithThoseManagersOffAndIsMonitored() throws Exception {
        Path file = CONF.resolve("pagestest_cpuonly.cfg");
        // There are no memory or disk records, and grpA's 50 of 150 shares gives 33.33%.
        Files.writeString(file, "OTHERS:1:100::\ngrpA:2:50::\n");
        try {
            PageClient p = load(configureTab(), file);
            // Only the CPU manager is on after loading a file without memory or disk records.
            assertEquals(List.of(List.of("true"), List.of("false"), List.of("false")),
                List.of(p.fields().get("CpuStatus"), p.fields().get("MemStatus"), p.fields().get("DskStatus")));
            p.set("TopTabs", "Monitor").submit();
            assertEquals(200, p.status());
            assertTrue(text(p).contains("grpA 2 FSS 33.33%"), text(p));
            p.get("/servlet/GroupPropertyServlet?groupname=grpA&groupid=2");
            assertEquals(200, p.status());
            assertTrue(text(p).contains("Group Name: grpA PRMID: 2 CPU Entitlement: 33.33%"), text(p));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void groupPropertiesShowTheGroupsRecords() throws Exception {
        PageClient p = load(configureTab(), LOAD);
        p.get("/servlet/GroupPropertyServlet?groupname=grpA&groupid=2");
        String text = text(p);
        // grpA's disk share is 50 of 150, 33.33%, and its memory cap is 50.
        for (String s : List.of("Group Name: grpA PRMID: 2 CPU Entitlement: 30.00%", "Memory Cap: 50.00%",
                "Disk:" + vol + " Entitlement: 33.33%", "Secure Compartment: web", "PRM Unix Group Records: users",
                "PRM Group User Record , Alternate Group nobody OTHERS", "Alternate Name /usr/bin/yes yes2"))
            assertTrue(text.contains(s), s + " in " + text);
        p.get("/servlet/GroupPropertyServlet?groupname=grpB&groupid=3");
        // grpB has no #!PRM_MEM record, so it has no cap.
        assertTrue(text(p).contains("Memory Cap: No Memory Cap Specified"), text(p));
    }

    @Test
    void membershipRulesListEachGroupsRecords() throws Exception {
        PageClient p = load(configureTab(), LOAD);
        p.get("/servlet/GroupMembershipServlet");
        // Each group's records are listed after its own row and before the next group's.
        String s = "grpA 2 FSS Compartment web Application /usr/bin/yes yes2 User nobody OTHERS Unix Group users grpB 3 FSS";
        assertTrue(text(p).contains(s), text(p));
    }

    @Test
    void deleteRemovesTheSelectedFileOnceConfirmed() throws Exception {
        Path file = CONF.resolve("pagestest_delete.cfg");
        Files.writeString(file, "OTHERS:1:100::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            // The selected file's radio button is drawn checked.
            assertTrue(p.html().contains("value=\"" + row(p, file) + "\" onclick=\"glibSel(this);glibPost();\" checked"));
            // Delete asks for confirmation. PageClient.press answers yes and posts the Delete
            // action.
            assertTrue(p.html().contains("if(window.confirm(&#39;Are You Sure?&#39;)){glibPost(&#39;Delete&#39;);}"));
            p.press("Delete");
            assertFalse(Files.exists(file));
            assertTrue(p.html().contains("The file was successfully deleted."));
            assertTrue(p.html().contains("Configuration Homepage"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void wizardMovesThroughItsNineStepsAndFinishSavesTheFile() throws Exception {
        Path file = CONF.resolve("pagestest_wizard.cfg");
        try {
            PageClient p = configureTab();
            p.press("linkCreatePRM");
            assertTrue(p.url().endsWith("/servlet/NewConfigWizardServlet?command=FirstEntry"));
            assertTrue(p.html().contains("Step 1 of 9: Set the PRM Configuration Filename"));
            // Pressing Next without a file name shows the error and stays on step 1.
            p.press("newConfigWizard_next");
            assertTrue(p.html().contains("Error: You must provide a File Name"));
            p.set("prmFileName", file.getFileName().toString()).press("newConfigWizard_next");
            assertTrue(p.html().contains("Step 2 of 9: Add PRM Groups"));
            // The new group takes row 1, after the OTHERS row, and the entry field is cleared.
            p.set("prmGroup", "pgrp").set("prmFss", "30").set("prmCap", "50").press("PrmPage_table_add");
            assertEquals(List.of("pgrp"), p.fields().get("PrmTable_prmGroup_1"));
            assertEquals(List.of(""), p.fields().get("prmGroup"));
            // Going back keeps the file name already entered.
            p.press("newConfigWizard_previous");
            assertEquals(List.of(file.getFileName().toString()), p.fields().get("prmFileName"));
            // Starts from step 1 again, so each Next must reach the step counted here.
            for (int step = 2; step <= 9; step++) {
                assertTrue(p.press("newConfigWizard_next").contains("Step " + step + " of 9"), "step " + step);
                if (step == 6)
                    p.set("appName", "/usr/bin/yes").set("appGroup", "pgrp").set("appAlt", "yes2").press("AppPage_table_add");
                if (step == 8)
                    p.set("id", "web").set("group", "pgrp").press("SecPage_table_add");
            }
            // OTHERS 100 and pgrp 30 shares give 100/130 = 76.9% and 30/130 = 23.1%.
            assertTrue(text(p).contains("PRM Group Group Type Shares Percentage Capping % Number of Cores LCPU OTHERS FSS 100 76.9% pgrp FSS 30 23.1% 50 "), text(p));
            // Finish writes the file and returns to the main servlet.
            p.press("finish");
            assertTrue(p.url().contains("/servlet/ResourcePartitionServlet?"), p.url());
            assertTrue(p.html().contains("Configuration Homepage"));
            String saved = Files.readString(file);
            assertTrue(saved.contains("\npgrp:") && saved.contains("\n/usr/bin/yes::::pgrp,yes2\n") && saved.contains("\n#!SCOMP:web:pgrp\n"), saved);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void wizardStepsRejectFaultyRecords() throws Exception {
        PageClient p = configureTab();
        p.press("linkCreatePRM");
        p.set("prmFileName", "pagestest_rules.cfg").press("newConfigWizard_next");
        // A cap of 120 is outside 1 to 100 and is rejected.
        p.set("prmGroup", "pgrp").set("prmFss", "30").set("prmCap", "120").press("PrmPage_table_add");
        assertTrue(p.html().contains("Error: Your cap value must be a percentage value between 1 and 100."));
        // These three Next presses reach step 5, the user records.
        for (int step = 3; step <= 5; step++)
            p.press("newConfigWizard_next");
        p.set("usrGroup", "nobody").set("usrPrime", "OTHERS").set("usrMore", "OTHERS").press("UsrPage_table_add");
        assertTrue(p.html().contains("Error: Your Primary PRM Group name appears in your alternate list."));
        p.press("newConfigWizard_next");
        // Relative application names are rejected.
        p.set("appName", "yes").press("AppPage_table_add");
        assertTrue(p.html().contains("Error: Be sure to use a full pathname for your application"));
        p.set("appName", "/usr/bin/yes").press("AppPage_table_add");
        // Adding the same path a second time is rejected as a duplicate.
        p.set("appName", "/usr/bin/yes").press("AppPage_table_add");
        assertTrue(p.html().contains("Error: Duplicate application name found. Please enter a unique name."));
        p.press("newConfigWizard_next");
        p.set("grpName", "").press("GrpPage_table_add");
        assertTrue(p.html().contains("Error: Blank names are not allowed."));
    }

    @Test
    void cancelReturnsToTheCallingPageWithItsPostedValues() throws Exception {
        Path file = CONF.resolve("pagestest_cancel.cfg");
        Files.writeString(file, "OTHERS:1:100::\n");
        try {
            PageClient p = configureTab();
            // The selection is posted with the wizard link, so Cancel can restore it.
            p.set("ConfigureFileTable", row(p, file)).press("linkCreatePRM");
            p.press("cancel");
            assertTrue(p.html().contains("Configuration Homepage"));
            assertEquals(List.of(row(p, file)), p.fields().get("ConfigureFileTable"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void manageResourceRecordsEditsTheSelectedFile() throws Exception {
        Path file = CONF.resolve("pagestest_manage.cfg");
        Files.writeString(file, "OTHERS:1:100::\ngrpA:2:50::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            p.press("linkModifyRes");
            assertTrue(p.url().endsWith("/servlet/ModifyResourceServlet?command=FirstEntry"));
            assertEquals(List.of("grpA"), p.fields().get("PrmTable_prmGroup_1"));
            // The add fails because the group name is blank, but the typed shares stay in the
            // field.
            p.set("prmFss", "20").press("PrmTab_table_add");
            assertTrue(p.html().contains("Error: Blank PRM names are not allowed."));
            assertEquals(List.of("20"), p.fields().get("prmFss"));
            p.set("prmGroup", "grpB").press("PrmTab_table_add");
            assertEquals(List.of("grpB"), p.fields().get("PrmTable_prmGroup_2"));
            // Deleting row 1 (grpA) moves grpB up to row 1.
            p.set("PrmTable", "1").press("PrmTab_table_del");
            assertEquals(List.of("grpB"), p.fields().get("PrmTable_prmGroup_1"));
            p.set("PrmTable_prmShares_0", "70").press("PrmTab_table_ref");
            assertEquals(List.of("70"), p.fields().get("PrmTable_prmShares_0"));
            p.set("resourceTabs", "usr_tab").submit();
            assertTrue(p.html().contains("Existing User Records"));
            // Finish writes the edited records back to the selected file.
            p.press("finish");
            assertTrue(p.html().contains("Configuration Homepage"));
            String saved = Files.readString(file);
            assertTrue(saved.contains("grpB") && !saved.contains("grpA"), saved);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /** A table whose rows fail validation, on refresh, tab change or Done, keeps its records as they were. */
    @Test
    void aRejectedTableLeavesItsRecordsAsTheyWere() throws Exception {
        Path file = CONF.resolve("pagestest_reject.cfg");
        Files.write(file, List.of("OTHERS:1:100::", "grpA:2:50::", "#!PRM_MEM:OTHERS:10::::", "#!PRM_MEM:grpA:30:50:::0:0:",
            "/usr/bin/yes::::grpA", "/usr/bin/sleep::::OTHERS", "#!UXGRP:users:grpA", "#!UXGRP:daemon:OTHERS"));
        String before = Files.readString(file);
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).press("linkModifyRes");
            // Row 1's cap of 500 fails validation, so the whole refresh is rejected and row 0
            // keeps 100 rather than 70.
            p.set("PrmTable_prmShares_0", "70").set("PrmTable_prmCap_1", "500").press("PrmTab_table_ref");
            assertEquals(List.of("100"), p.fields().get("PrmTable_prmShares_0"));
            p.set("PrmTable_prmCap_1", "").set("resourceTabs", "mem_tab").submit();
            // The memory table follows the same rule: an invalid cap keeps row 0's share at 10.
            p.set("MemTable_memShares_0", "20").set("MemTable_memCap_1", "500").press("MemTab_table_ref");
            assertEquals(List.of("10"), p.fields().get("MemTable_memShares_0"));
            p.set("MemTable_memCap_1", "50").set("resourceTabs", "app_tab").submit();
            // Two rows with the same name fail validation on the tab change, so the table keeps
            // /usr/bin/yes.
            p.set("AppTable_appName_0", "/usr/bin/cat").set("AppTable_appName_1", "/usr/bin/cat").set("resourceTabs", "grp_tab").submit();
            assertTrue(p.html().contains("Error: Duplicate application name found."), text(p));
            assertEquals(List.of("/usr/bin/yes"), p.fields().get("AppTable_appName_0"));
            p.set("resourceTabs", "grp_tab").submit();
            // The blank name in row 1 makes the tab change fail, so row 0 stays "users".
            p.set("GrpTable_grpName_0", "wheel").set("GrpTable_grpName_1", "").set("resourceTabs", "sec_tab").submit();
            assertEquals(List.of("users"), p.fields().get("GrpTable_grpName_0"));
            // Row 1 now repeats "users", so Done must show an error and leave the file unchanged,
            // as the next check compares.
            p.set("GrpTable_grpName_1", "users").press("finish");
            assertTrue(p.html().contains("Error:") && !p.html().contains("Configuration Homepage"), text(p));
            assertEquals(before, Files.readString(file));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void loadApplyAndResetRunOnTheConfigureTab() throws Exception {
        PageClient p = load(configureTab(), LOAD);
        assertTrue(p.html().contains("The configuration file was successfully loaded"));
        // The loaded file is shown in row 0, and that row is selected.
        assertTrue(p.html().contains("id=\"ConfigLayout_c1_0\">" + LOAD + "<"));
        assertEquals(List.of("Row_0"), p.fields().get("ConfigureFileTable"));
        // Delete and Load are not offered for the loaded file, so press() finds no enabled button
        // and throws.
        assertThrows(AssertionError.class, () -> p.press("Delete"));
        assertThrows(AssertionError.class, () -> p.press("Load"));
        assertTrue(p.html().contains("To delete the loaded file, click the &#39;Reset PRM&#39; button below."));
        // Apply keeps the posted polling value on the redrawn page.
        p.set("AppPolling", "45").press("ResMgrApply");
        assertTrue(p.html().contains("The operation was successful"));
        assertEquals(List.of("45"), p.fields().get("AppPolling"));
        p.press("ResMgrResetPrm");
        assertTrue(p.html().contains("The system was successfully reset. No configuration is active."));
        assertFalse(p.html().contains(">Loaded<"));
    }

    @Test
    void loadingAFileWhoseUserRecordNamesAnUndefinedGroupShowsWhy() throws Exception {
        Path file = CONF.resolve("pagestest_undefined.cfg");
        Files.writeString(file, "OTHERS:1:100::\nnobody::::grpX\n");
        try {
            PageClient p = load(configureTab(), file);
            assertTrue(p.html().contains(file + ": line 2: group grpX of the user record is not defined"), text(p));
            assertFalse(p.html().contains("successfully loaded"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void applyAskingForMemoryLoggingWithoutMemoryRecordsWarns() throws Exception {
        PageClient p = load(configureTab(), LOAD);
        // Selects FIRST, which has no memory records, while LOAD stays loaded. Cancel then returns
        // to the Configure tab.
        p.set("ConfigureFileTable", row(p, FIRST)).submit();
        p.press("linkModifyRes");
        p.press("cancel");
        p.set("MemLogging", "true").press("ResMgrApply");
        assertTrue(p.html().contains("Warning: Memory manager operations are not allowed when memory records are not configured."), text(p));
    }

    @Test
    void aFileThatFailsValidationIsNotOpenedForManaging() throws Exception {
        Path file = CONF.resolve("pagestest_invalid.cfg");
        // The shares field "x" is not a number, so the file fails validation.
        Files.writeString(file, "grpA:2:x::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            p.press("linkModifyRes");
            // The page stays on the main servlet and shows an error message instead of opening the
            // editor.
            assertTrue(p.url().endsWith("/servlet/ResourcePartitionServlet"));
            assertTrue(p.html().contains("color:#DE0000\"><span id=\"errorMessage_"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /** Each page is a form defining showHelp, and each "?" button opens a help page that exists. */
    @Test
    void everyHelpButtonOpensAnExistingPage() throws Exception {
        // A TreeSet keeps each topic once, so the count below is of distinct pages.
        Set<String> topics = new TreeSet<>();
        PageClient p = new PageClient();
        for (String path : List.of(MAIN, "/servlet/GroupPropertyServlet?groupname=OTHERS&groupid=1", "/servlet/GroupMembershipServlet"))
            help(p.get(path), topics);
        p = configureTab();
        help(p.html(), topics);
        help(p.set("ConfigureFileTable", row(p, FIRST)).press("linkCreatePRM"), topics);
        p.set("prmFileName", "pagestest_help.cfg");
        // Visits the wizard's steps 2 to 9. The name set above lets the first Next pass.
        for (int step = 2; step <= 9; step++)
            help(p.press("newConfigWizard_next"), topics);
        p.press("cancel");
        help(p.press("linkModifyRes"), topics);
        for (String tab : List.of("mem", "dsk", "usr", "app", "grp", "sec"))
            help(p.set("resourceTabs", tab + "_tab").submit(), topics);
        // The pages visited offer 20 distinct help topics.
        assertEquals(20, topics.size(), topics.toString());
        for (String topic : topics)
            assertTrue(Files.exists(Path.of("src/main/help/respar/en", topic)), topic);
    }

    static void help(String html, Set<String> topics) {
        assertTrue(html.contains("function showHelp(url){window.open(url,"));
        assertTrue(html.contains("<form method=\"post\" accept-charset=\"UTF-8\" action=\"/respar_serv/servlet/"));
        // The URL is quoted with &quot;, as the onclick attribute renders it.
        Matcher m = Pattern.compile("onclick=\"showHelp\\(&quot;/help/respar/en/([\\w.]+\\.html)&quot;\\);\"").matcher(html);
        assertTrue(m.find(), html);
        // do-while keeps the match from the assertion's find(), then collects the remaining ones.
        do
            topics.add(m.group(1));
        while (m.find());
    }
}
