package com.hp.prmgui.ui.vse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** The plug-in's pages driven through its servlets as a browser drives them. */
class PagesTest {
    static final String MAIN = "/servlet/ResourcePartitionServlet";
    static final Path CONF = Path.of("/etc/opt/prm/conf");

    /** A fresh session on the Configure tab. */
    static PageClient configureTab() throws Exception {
        PageClient p = new PageClient();
        p.get(MAIN);
        p.set("TopTabs", "Configure").submit();
        assertTrue(p.html().contains("Configuration Homepage"));
        return p;
    }

    /** The id of the file table's row that shows this file. */
    static String row(PageClient p, Path file) {
        Matcher m = Pattern.compile("id=\"ConfigLayout_c1_(\\d+)\">" + Pattern.quote(file.toString()) + "<").matcher(p.html());
        assertTrue(m.find(), file + " is listed");
        return "Row_" + m.group(1);
    }

    @Test
    void everyPageIsAFormThatDefinesShowHelp() throws Exception {
        for (String path : List.of(MAIN, "/servlet/NewConfigWizardServlet?command=FirstEntry",
                "/servlet/ModifyResourceServlet?command=FirstEntry",
                "/servlet/GroupPropertyServlet?groupname=OTHERS&groupid=1",
                "/servlet/GroupMembershipServlet?groupname=OTHERS&groupid=1")) {
            PageClient p = new PageClient();
            String html = p.get(path);
            assertEquals(200, p.status(), path);
            assertTrue(html.contains("function showHelp(url){window.open(url,"), path);
            assertTrue(html.contains("<form method=\"post\" accept-charset=\"UTF-8\" action=\"/respar_serv/servlet/"), path);
            assertTrue(html.contains("onclick=\"showHelp(&quot;/help/respar/en/"), path);
        }
    }

    @Test
    void monitorPageRepostsItselfOnTheShownTab() throws Exception {
        PageClient p = new PageClient();
        assertTrue(p.get(MAIN).contains("setTimeout(function(){glibPost();},20000);"));
        assertTrue(p.html().contains("View PRM Status"));
        p.set("TopTabs", "Configure").submit();
        p.submit();
        assertTrue(p.html().contains("Configuration Homepage"));
        assertEquals(List.of("Configure"), p.fields().get("TopTabs"));
        p.set("TopTabs", "Monitor").submit();
        assertTrue(p.html().contains("View PRM Status"));
    }

    @Test
    void deleteRemovesTheSelectedFileOnceConfirmed() throws Exception {
        Path file = CONF.resolve("pagestest_delete.cfg");
        Files.writeString(file, "OTHERS:1:100::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            assertTrue(p.html().contains("value=\"" + row(p, file) + "\" onclick=\"glibSel(this);glibPost();\" checked"));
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
            p.press("newConfigWizard_next");
            assertTrue(p.html().contains("Error: You must provide a File Name"));
            p.set("prmFileName", file.getFileName().toString()).press("newConfigWizard_next");
            assertTrue(p.html().contains("Step 2 of 9: Add PRM Groups"));
            p.set("prmGroup", "pgrp").set("prmFss", "30").press("PrmPage_table_add");
            assertEquals(List.of("pgrp"), p.fields().get("PrmTable_prmGroup_1"));
            assertEquals(List.of(""), p.fields().get("prmGroup"));
            p.press("newConfigWizard_previous");
            assertEquals(List.of(file.getFileName().toString()), p.fields().get("prmFileName"));
            for (int step = 2; step <= 9; step++)
                assertTrue(p.press("newConfigWizard_next").contains("Step " + step + " of 9"), "step " + step);
            assertTrue(p.html().contains("id=\"Summary_Group_group_1\">pgrp<"));
            p.press("finish");
            assertTrue(p.url().contains("/servlet/ResourcePartitionServlet?"), p.url());
            assertTrue(p.html().contains("Configuration Homepage"));
            assertTrue(Files.readString(file).contains("pgrp"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void cancelReturnsToTheCallingPageWithItsPostedValues() throws Exception {
        Path file = CONF.resolve("pagestest_cancel.cfg");
        Files.writeString(file, "OTHERS:1:100::\n");
        try {
            PageClient p = configureTab();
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
            p.set("prmFss", "20").press("PrmTab_table_add");
            assertTrue(p.html().contains("Error: Blank PRM names are not allowed."));
            assertEquals(List.of("20"), p.fields().get("prmFss"));
            p.set("prmGroup", "grpB").press("PrmTab_table_add");
            assertEquals(List.of("grpB"), p.fields().get("PrmTable_prmGroup_2"));
            p.set("PrmTable", "1").press("PrmTab_table_del");
            assertEquals(List.of("grpB"), p.fields().get("PrmTable_prmGroup_1"));
            p.set("PrmTable_prmShares_0", "70").press("PrmTab_table_ref");
            assertEquals(List.of("70"), p.fields().get("PrmTable_prmShares_0"));
            p.set("resourceTabs", "usr_tab").submit();
            assertTrue(p.html().contains("Existing User Records"));
            p.press("finish");
            assertTrue(p.html().contains("Configuration Homepage"));
            String saved = Files.readString(file);
            assertTrue(saved.contains("grpB") && !saved.contains("grpA"), saved);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void loadApplyAndResetRunOnTheConfigureTab() throws Exception {
        Path file = CONF.resolve("pagestest_load.cfg");
        Files.writeString(file, "OTHERS:1:100::\ngrpA:2:50::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            p.set("LoadBehavior", "keep").press("Load");
            assertTrue(p.html().contains("The configuration file was successfully loaded"));
            assertTrue(p.html().contains("id=\"ConfigLayout_c1_0\">" + file + "<"));
            p.set("AppPolling", "45").press("ResMgrApply");
            assertTrue(p.html().contains("The operation was successful"));
            assertEquals(List.of("45"), p.fields().get("AppPolling"));
            p.press("ResMgrResetPrm");
            assertTrue(p.html().contains("The system was successfully reset. No configuration is active."));
            assertFalse(p.html().contains(">Loaded<"));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    @Test
    void aFileThatFailsValidationIsNotOpenedForManaging() throws Exception {
        Path file = CONF.resolve("pagestest_invalid.cfg");
        Files.writeString(file, "grpA:2:x::\n");
        try {
            PageClient p = configureTab();
            p.set("ConfigureFileTable", row(p, file)).submit();
            p.press("linkModifyRes");
            assertTrue(p.url().endsWith("/servlet/ResourcePartitionServlet"));
            assertTrue(p.html().contains("color:#DE0000\"><span id=\"errorMessage_"));
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
