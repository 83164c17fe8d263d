/*
 * Checks what WbemAccess and MonitorData report for a known PRM configuration. files() writes the
 * configuration file, loads it with prmconfig and records the CPU count, the first disk volume and
 * the expected lines in static fields that every test reads. Each test then fetches statistics or
 * records and compares them with values derived from those shares. One test unloads the
 * configuration and reloads it in a finally block, so tests that run after it still find it
 * loaded. reset() removes the file and resets PRM.
 */
package com.hp.prmgui.ui.configure;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.prmgui.ui.monitor.MonitorData;
import com.hp.vse.commands.VsCommandExecutor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What WbemAccess and MonitorData read through WBEM for a configuration of the test's own. */
class WbemAccessAndMonitorDataTest {
    /**
     * Written under the PRM configuration directory, so the run needs write access there.
     */
    static final Path CONF = Paths.get("/etc/opt/prm/conf/prmsrv_test.cfg");
    static int cpus;
    static String vol;
    static List<String> lines = new ArrayList<>();

    @BeforeAll
    static void files() throws Exception {
        // The active CPU count decides whether the PSET group is written and expected; with one
        // CPU there is none left to give it.
        cpus = Integer.parseInt(WbemAccess.getActiveCpus());
        vol = WbemAccess.getDiskVolumes()[0];
        lines.addAll(List.of("OTHERS:1:60::", "grpA:2:30:80:", "grpH:HIER:30::", "grpH/sub:3:10::"));
        // With 4 CPUs this appends "grpP:PSET:::1:3".
        if (cpus > 1) lines.add("grpP:PSET:::1:" + (cpus - 1));
        lines.addAll(List.of("#!PRM_MEM:OTHERS:10::::", "#!PRM_MEM:grpA:30:50:::0:0:", "#!SHARED_MEM:grpA:64",
            vol + ":OTHERS:100::", vol + ":grpA:50::", "nobody::::grpA,OTHERS", "/usr/bin/yes::::grpA,yes2",
            "#!UXGRP:users:grpA", "#!SCOMP:web:grpA"));
        // The file must exist before prmconfig is asked to load it, and a non-zero exit stops
        // every test.
        Files.write(CONF, lines);
        assertEquals(0, prm("-e", "-i", "-f", CONF).getExitValue());
    }

    @AfterAll
    static void reset() throws Exception {
        Files.deleteIfExists(CONF);
        // Reset after deletion so no test configuration stays active.
        assertEquals(0, prm("-r").getExitValue());
    }

    /**
     * Builds the prmconfig command line from the given arguments and returns the executor so
     * callers can check its exit value.
     */
    static VsCommandExecutor prm(Object... args) throws Exception {
        VsCommandExecutor x = new VsCommandExecutor();
        List<Object> cmd = new ArrayList<>(List.of("/opt/prm/bin/prmconfig"));
        cmd.addAll(Arrays.asList(args));
        x.setCommand(cmd);
        x.run();
        return x;
    }

    @Test
    void monitorEntitlementsFollowSharesAndUsageRisesWhileAGroupsUserBurnsCpu() throws Exception {
        // Starts an endless shell loop as user nobody, whom the "nobody::::grpA,OTHERS" record
        // places in grpA, so grpA shows CPU use.
        Process burn = new ProcessBuilder("setpriv", "--reuid=nobody", "--regid=nogroup", "--clear-groups",
            "sh", "-c", "while :; do :; done").start();
        MonitorData m = new MonitorData("test");
        try {
            m.getwbemResParStats("1", "1");
        } finally {
            // The burner is destroyed in finally, so a failing fetch does not leave it running.
            burn.destroy();
        }
        Vector names = m.getgroupNameVector(), ents = m.getcpuEntsVector(), use = m.getcpuUtilsVector();
        // Groups come back in file order after (PRM_SYS). grpP is cut from the list when there is
        // only one CPU.
        assertEquals(List.of("(PRM_SYS)", "OTHERS", "grpA", "grpH", "grpH/sub", "grpP").subList(0, cpus > 1 ? 6 : 5), names);
        // The share groups split the CPUs not held by the PSET group. With 4 CPUs, free = 3/4.
        double free = cpus > 1 ? (cpus - 1.0) / cpus : 1;
        // The shares 60:30:30 over 120 give OTHERS 50%, and grpA and grpH 25% each. grpH/sub, the
        // only child of grpH, gets all of grpH's 25%. With 4 CPUs this gives 37.5, 18.75, 18.75,
        // 18.75 and, for grpP, 100/4 = 25.
        double[] want = {0, 50 * free, 25 * free, 25 * free, 25 * free, 100.0 / cpus};
        for (int i = 0; i < names.size(); i++)
            assertEquals(want[i], Double.parseDouble(ents.get(i).toString()), 0.01, names.get(i).toString());
        // Index 2 is grpA. Its use must pass 60/cpus, 15 with 4 CPUs.
        assertTrue(Double.parseDouble(use.get(2).toString()) > 60.0 / cpus, use.toString());
        // IDs follow the same order as the names. The hierarchical parent grpH is listed as -1.
        assertEquals(List.of("0", "1", "2", "-1", "3", "64").subList(0, names.size()), m.getgroupIdsVector());
    }

    @Test
    void memoryAndDiskDetailsFillFromTheRecords() throws Exception {
        MonitorData m = new MonitorData("test");
        m.getwbemResParStats("0", "0");
        // The memory shares 10 and 30 give 10/40 = 25.00 and 30/40 = 75.00. A group with no memory
        // record shows 0.00.
        assertEquals(List.of("25.00", "75.00", "0.00"), m.getmemEntsVector().subList(0, 3));
        // -1 stands where a group has no memory cap. grpA's cap is 50.
        assertEquals(List.of("-1", "50", "-1"), m.getmemUpperBoundsVector().subList(0, 3));
        assertEquals("1", m.getdiskRowSizesVector().get(0));
        assertEquals(List.of(vol), m.getdiskDevicesVector());
        // Disk shares 100:50 give 100/150 = 66.67 and 50/150 = 33.33.
        assertEquals(List.of("66.67", "33.33", "0.00"), m.getdiskEntsVector().subList(0, 3));
        assertEquals(m.getdiskGroupNamesStatsVector().size(), m.getdiskUtilsVector().size());
    }

    @Test
    void withNoConfigurationLoadedTheStatisticsFetchFailsAndStillClosesItsClient() throws Exception {
        // Unloads the configuration. The finally block reloads it even if an assertion fails,
        // because later tests need it.
        assertEquals(0, prm("-r").getExitValue());
        try {
            MonitorData m = new MonitorData("test");
            m.getwbemResParStats("0", "0");
            // All three WBEM status values are compared as one list, so a failure shows them
            // together.
            assertEquals(List.of(0, 4, 0), List.of(m.get_wbem_conn(), m.get_wbem_enum(), m.get_wbem_close()));
        } finally {
            assertEquals(0, prm("-e", "-i", "-f", CONF).getExitValue());
        }
    }

    @Test
    void recordsReadBackAsTheFileWroteThem() throws Exception {
        List<String> got = new ArrayList<>();
        // PRM records are rendered with their own row ID.
        for (ResPrmRecord r : WbemAccess.getPrmGroups(CONF.toString())) got.add(r.output(Integer.parseInt(r.getRowID())));
        for (ResMemRecord r : WbemAccess.getMemGroups(CONF.toString())) got.add(r.output());
        // The second memory record's output2() must reproduce the "#!SHARED_MEM:grpA:64" line,
        // which follows the memory records in the file.
        got.add(WbemAccess.getMemGroups(CONF.toString())[1].output2());
        for (ResDskRecord r : WbemAccess.getDskGroups(CONF.toString())) got.add(r.output());
        for (ResUsrRecord r : WbemAccess.getUsrGroups(CONF.toString())) got.add(r.output());
        for (ResAppRecord r : WbemAccess.getAppGroups(CONF.toString())) got.add(r.output());
        for (ResGrpRecord r : WbemAccess.getGrpGroups(CONF.toString())) got.add(r.output());
        for (ResSecRecord r : WbemAccess.getSecGroups(CONF.toString())) got.add(r.output());
        // The comparison is in order, so each reader must return records in file order, and the
        // readers' order here must match the record kinds' order in the file.
        assertEquals(lines, got);
        MonitorData m = new MonitorData("test");
        m.getwbemResParConfig(CONF.toString());
        // One type per group, without (PRM_SYS): the HIER group grpH is "2", the PSET group grpP
        // is "1" and the others are "0".
        assertEquals(List.of("0", "0", "2", "0", "1").subList(0, cpus > 1 ? 5 : 4), m.getgroupTypesVector());
        assertEquals(List.of("1"), m.getuserTotAltGroupsVector());
        // Only the user record's alternates beyond its first group are listed: OTHERS.
        assertEquals(List.of("OTHERS"), m.getuserAltGroupNamesVector());
        assertEquals(List.of("yes2"), m.getappAltNamesVector());
    }
}
