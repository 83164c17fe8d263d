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

/** The wbemexec and prmconfig stand-ins as installed by the build, through WbemAccess and MonitorData. */
class PrmStandInsTest {
    static final Path CONF = Paths.get("/etc/opt/prm/conf/prmsrv_test.cfg"), BAD = Paths.get("/etc/opt/prm/conf/prmsrv_test_bad.cfg");
    static final Path STATE = Paths.get("/var/opt/prm/prmconfig.state");
    static int cpus;
    static String vol;
    static List<String> lines = new ArrayList<>();
    static byte[] state;

    @BeforeAll
    static void files() throws Exception {
        state = Files.exists(STATE) ? Files.readAllBytes(STATE) : null;
        cpus = Integer.parseInt(WbemAccess.getActiveCpus());
        vol = WbemAccess.getDiskVolumes()[0];
        lines.addAll(List.of("OTHERS:1:60::", "grpA:2:30:80:", "grpH:HIER:30::", "grpH/sub:3:10::"));
        if (cpus > 1) lines.add("grpP:PSET:::1:");
        lines.addAll(List.of("#!PRM_MEM:OTHERS:10::::", "#!PRM_MEM:grpA:30:50:::0:0:", "#!SHARED_MEM:grpA:64",
            vol + ":OTHERS:100::", vol + ":grpA:50::", "nobody::::grpA,OTHERS", "/usr/bin/yes::::grpA,yes2",
            "#!UXGRP:users:grpA", "#!SCOMP:web:grpA"));
        Files.write(CONF, lines);
        Files.write(BAD, List.of("# a comment", "grpA:2:0:120:", "grpA:3:10::", "grpB:70:10::", "grpC:4:ten::",
            "grpP:PSET:::" + cpus + ":", "#!PRM_MEM:grpM:10::::", "/dev/none:grpA:10::", "nobody::::grpX",
            "/usr/bin/yes::::grpY", "#!UXGRP:users:grpU", "#!SCOMP:web:grpS", "#!NEW:x"));
    }

    @AfterAll
    static void restore() throws Exception {
        Files.deleteIfExists(CONF);
        Files.deleteIfExists(BAD);
        if (state != null) Files.write(STATE, state);
        else Files.deleteIfExists(STATE);
    }

    static VsCommandExecutor prm(Object... args) throws Exception {
        VsCommandExecutor x = new VsCommandExecutor();
        List<Object> cmd = new ArrayList<>(List.of("/opt/prm/bin/prmconfig"));
        cmd.addAll(Arrays.asList(args));
        x.setCommand(cmd);
        x.run();
        return x;
    }

    static void load() throws Exception {
        assertEquals(0, prm("-e", "-i", "-f", CONF).getExitValue());
    }

    @Test
    void loadMakesTheFileTheLoadedOneWithItsTime() throws Exception {
        load();
        assertTrue(Arrays.asList(WbemAccess.getFileList()).contains(CONF.toString()));
        assertEquals(CONF.toString(), WbemAccess.getActiveFile());
        assertTrue(WbemAccess.getDeployTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void monitorEntitlementsFollowSharesAndUsageRisesWhileAGroupsUserBurnsCpu() throws Exception {
        load();
        Process burn = new ProcessBuilder("setpriv", "--reuid=nobody", "--regid=nogroup", "--clear-groups",
            "sh", "-c", "while :; do :; done").start();
        MonitorData m = new MonitorData("test");
        try {
            m.getwbemResParStats("1", "1");
        } finally {
            burn.destroy();
        }
        Vector names = m.getgroupNameVector(), ents = m.getcpuEntsVector(), use = m.getcpuUtilsVector();
        assertEquals(List.of("(PRM_SYS)", "OTHERS", "grpA", "grpH", "grpH/sub", "grpP").subList(0, cpus > 1 ? 6 : 5), names);
        double free = cpus > 1 ? (cpus - 1.0) / cpus : 1;
        double[] want = {0, 50 * free, 25 * free, 25 * free, 25 * free, 100.0 / cpus};
        for (int i = 0; i < names.size(); i++)
            assertEquals(want[i], Double.parseDouble(ents.get(i).toString()), 0.01, names.get(i).toString());
        assertTrue(Double.parseDouble(use.get(2).toString()) > 60.0 / cpus, use.toString());
        assertEquals(List.of("0", "1", "2", "-1", "3", "64").subList(0, names.size()), m.getgroupIdsVector());
    }

    @Test
    void memoryAndDiskDetailsFillFromTheRecords() throws Exception {
        load();
        MonitorData m = new MonitorData("test");
        m.getwbemResParStats("0", "0");
        assertEquals(List.of("25.00", "75.00", "0.00"), m.getmemEntsVector().subList(0, 3));
        assertEquals(List.of("-1", "50", "-1"), m.getmemUpperBoundsVector().subList(0, 3));
        assertEquals("1", m.getdiskRowSizesVector().get(0));
        assertEquals(List.of(vol), m.getdiskDevicesVector());
        assertEquals(List.of("66.67", "33.33", "0.00"), m.getdiskEntsVector().subList(0, 3));
        assertEquals(m.getdiskGroupNamesStatsVector().size(), m.getdiskUtilsVector().size());
    }

    @Test
    void recordsReadBackAsTheFileWroteThem() throws Exception {
        List<String> got = new ArrayList<>();
        for (ResPrmRecord r : WbemAccess.getPrmGroups(CONF.toString())) got.add(r.output(Integer.parseInt(r.getRowID())));
        for (ResMemRecord r : WbemAccess.getMemGroups(CONF.toString())) got.add(r.output());
        got.add(WbemAccess.getMemGroups(CONF.toString())[1].output2());
        for (ResDskRecord r : WbemAccess.getDskGroups(CONF.toString())) got.add(r.output());
        for (ResUsrRecord r : WbemAccess.getUsrGroups(CONF.toString())) got.add(r.output());
        for (ResAppRecord r : WbemAccess.getAppGroups(CONF.toString())) got.add(r.output());
        for (ResGrpRecord r : WbemAccess.getGrpGroups(CONF.toString())) got.add(r.output());
        for (ResSecRecord r : WbemAccess.getSecGroups(CONF.toString())) got.add(r.output());
        assertEquals(lines, got);

        load();
        MonitorData m = new MonitorData("test");
        m.getwbemResParConfig(CONF.toString());
        assertEquals(List.of("0", "0", "2", "0", "1").subList(0, cpus > 1 ? 5 : 4), m.getgroupTypesVector());
        assertEquals(List.of("1"), m.getuserTotAltGroupsVector());
        assertEquals(List.of("OTHERS"), m.getuserAltGroupNamesVector());
        assertEquals(List.of("yes2"), m.getappAltNamesVector());
    }

    @Test
    void loadingAFileWithAnUndefinedGroupFailsWithItsReasonAndKeepsTheLoadedOne() throws Exception {
        load();
        VsCommandExecutor x = prm("-e", "-k", "-f", BAD);
        assertEquals(1, x.getExitValue());
        assertTrue(x.getStderr().contains(BAD + ": line 9: group grpX of the user record is not defined"), x.getStderr());
        assertFalse(x.getStderr().matches("(?s).*(Error|Note) *:.*"));
        assertEquals(CONF.toString(), WbemAccess.getActiveFile());
    }

    @Test
    void validationNamesEveryFaultByLine() throws Exception {
        VsCommandExecutor x = prm("-s", "-f", BAD);
        assertEquals(1, x.getExitValue());
        for (String fault : List.of("line 2: group grpA: shares must be at least 1", "line 2: group grpA: CPU cap must be 1 to 100",
                "line 3: group grpA is defined more than once", "line 4: group grpB: id 70 is outside 0 to 63",
                "line 5: not a well formed record: grpC:4:ten::", "PSET groups take " + cpus + " cores",
                "line 7: group grpM of the memory record", "line 8: volume /dev/none is not a disk of this host",
                "line 10: group grpY of the application record", "line 11: group grpU of the Unix group record",
                "line 12: group grpS of the compartment record", "line 13: not a well formed record: #!NEW:x",
                "no OTHERS group is defined"))
            assertTrue(x.getStderr().contains(fault), fault + " in " + x.getStderr());
        assertEquals(0, prm("-s", "-f", CONF).getExitValue());
    }

    @Test
    void applyChangesManagersLoggingPollingAndCapping() throws Exception {
        load();
        assertEquals(0, prm("-d", "DISK").getExitValue());
        assertEquals(0, prm("-L", "MEM", "-L", "APPL", "STOP", "-I", "20", "MEM", "-I", "45", "APPL", "-M", "CPUCAPON").getExitValue());
        assertEquals(List.of(CONF.toString(), "true", "true", "false", "true", "true", "true", "false", "true", "20", "45"),
            Arrays.asList(WbemAccess.getResource()));
        assertEquals(1, prm("-I", "0", "APPL").getExitValue());
    }

    @Test
    void resetLeavesNothingLoadedAndManagersNeedALoadedFile() throws Exception {
        load();
        assertEquals(0, prm("-r").getExitValue());
        assertNull(WbemAccess.getActiveFile());
        VsCommandExecutor x = prm("-e", "CPU");
        assertEquals(1, x.getExitValue());
        assertTrue(x.getStderr().contains("no configuration is loaded"), x.getStderr());
    }
}
