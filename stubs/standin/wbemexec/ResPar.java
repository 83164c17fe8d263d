// Stand-in for the WBEM server's resource partition provider: builds the HP_ResPar* instances from
// the configuration files, the prmconfig stand-in's state and this machine's /proc and /sys.
package standin.wbemexec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import standin.prm.Host;
import standin.prm.PrmConf;
import standin.prm.PrmConf.Group;
import standin.prm.PrmConf.Rec;
import standin.prm.State;
import standin.wbemexec.WbemExec.CimError;
import standin.wbemexec.WbemExec.Inst;

class ResPar {
    static final String DIR = "/etc/opt/prm/conf";
    static final List<String> CLASSES = List.of("HP_ResParSupport", "HP_ResParService", "HP_ResParAvail",
        "HP_ResParConfig", "HP_ResParStats");

    /** Every class has at most one instance to enumerate: the directory's, or the loaded configuration's. */
    static List<Inst> enumerate(String cls, long timeout) throws Exception {
        Map<String, String> keys = new HashMap<>(Map.of("directoryPath", DIR, "samplePeriod", "1", "includeSys", "0"));
        String loaded = State.load().config();
        if (loaded != null) keys.put("configFilename", loaded);
        try {
            return List.of(get(cls, keys, timeout));
        } catch (CimError e) {
            if (e.code == 6 && CLASSES.contains(cls)) return List.of();
            throw e;
        }
    }

    static Inst get(String cls, Map<String, String> keys, long timeout) throws Exception {
        State st = State.load();
        switch (cls) {
            case "HP_ResParSupport":
                Path dir = Paths.get(key(keys, "directoryPath"));
                if (!Files.isDirectory(dir)) throw new CimError(6, "no directory " + dir);
                List<String> files;
                try (Stream<Path> s = Files.list(dir)) {
                    files = s.filter(Files::isRegularFile).map(Path::toString).sorted().collect(Collectors.toList());
                }
                return new Inst(cls).key("directoryPath", dir).p("directoryPath", "string", dir.toString()).p("filenames", "string", files);
            case "HP_ResParService":
                PrmConf c = loaded(st, false);
                return service(st, c == null ? List.of() : c.mems);
            case "HP_ResParAvail":
                List<Integer> cpus = Host.onlineCpus();
                List<String> devs = Host.diskDevices();
                return new Inst(cls).key("totActiveCpus", cpus.size()).key("cpuIds", cpus.stream().map(String::valueOf).collect(Collectors.joining(",")))
                    .p("totActiveCpus", "uint32", cpus.size()).p("cpuIds", "uint32", cpus)
                    .p("maxFssGroups", "uint32", Host.MAX_FSS_GROUPS).p("psetsAvail", "boolean", Host.PSETS)
                    .p("totMem", "uint64", Host.totMemMB()).p("mrgsAvail", "boolean", Host.MRGS)
                    .p("sharedMrgsAvail", "boolean", Host.SHARED_MRGS).p("perGrpCpuCappingAvail", "boolean", Host.CPU_CAPPING)
                    .p("diskBandwidthAvail", "boolean", Host.DISK_BANDWIDTH).p("scompAvail", "boolean", Host.SCOMP)
                    .p("totDiskDevices", "uint32", devs.size()).p("diskDevices", "string", devs)
                    .p("htAvail", "boolean", Host.htAvail()).p("memControlsAvail", "boolean", Host.MEM_CONTROLS);
            case "HP_ResParConfig":
                String file = key(keys, "configFilename");
                if (!Files.isRegularFile(Paths.get(file))) throw new CimError(6, "no configuration file " + file);
                return config(file, new PrmConf(Paths.get(file)));
            case "HP_ResParStats":
                return stats(loaded(st, true), key(keys, "samplePeriod"), key(keys, "includeSys"), timeout);
        }
        throw new CimError(6, "no class " + cls + " in this provider");
    }

    private static String key(Map<String, String> keys, String name) throws CimError {
        if (keys.get(name) == null) throw new CimError(6, "the instance name lacks the key " + name);
        return keys.get(name);
    }

    /** The loaded configuration, read. */
    private static PrmConf loaded(State st, boolean needed) throws CimError {
        if (st.config() == null) throw new CimError(6, "no configuration is loaded");
        try {
            return new PrmConf(Paths.get(st.config()));
        } catch (IOException e) {
            if (!needed) return null;
            throw new CimError(1, "cannot read the loaded configuration " + st.config() + ": " + e.getMessage());
        }
    }

    private static Inst service(State st, List<Rec> mems) {
        Map<String, String> v = st.v;
        return new Inst("HP_ResParService").key("memPollingInterval", v.get("MEM.polling")).key("appPollingInterval", v.get("APPL.polling"))
            .p("serviceType", "uint16", 0).p("serviceCaptions", "string", List.of("Resource partition manager"))
            .p("serviceVersion", "string", "1.0").p("serviceConfigFile", "string", st.config())
            .p("serviceModtime", "string", v.get("loadTime"))
            .p("cpuManagerEnabled", "boolean", st.on("CPU.enabled")).p("memManagerEnabled", "boolean", st.on("MEM.enabled"))
            .p("diskManagerEnabled", "boolean", st.on("DISK.enabled")).p("appManagerEnabled", "boolean", st.on("APPL.enabled"))
            .p("cpuCappingEnabled", "boolean", st.on("CPU.capping"))
            .p("memCappingEnabled", "boolean", st.on("MEM.enabled") && mems.stream().anyMatch(r -> !r.f()[2].isEmpty()))
            .p("appLoggingEnabled", "boolean", st.on("APPL.logging")).p("memLoggingEnabled", "boolean", st.on("MEM.logging"))
            .p("memPollingInterval", "uint32", v.get("MEM.polling")).p("appPollingInterval", "uint32", v.get("APPL.polling"));
    }

    private static Inst config(String file, PrmConf c) {
        List<Group> g = c.groups;
        assignCpus(c);
        List<String> alts = new ArrayList<>();
        for (Rec r : c.users) alts.addAll(Arrays.asList(r.f()).subList(2, r.f().length));
        return new Inst("HP_ResParConfig").key("configFilename", file).p("configFilename", "string", file)
            .p("errorMessages", "string", c.errors).p("totGroupRecords", "uint32", g.size())
            .p("groupNames", "string", map(g, x -> x.name)).p("groupTypes", "uint8", map(g, x -> x.type))
            .p("groupIds", "sint32", map(g, x -> x.id)).p("groupShares", "uint32", map(g, x -> x.shares))
            .p("groupCpuCaps", "sint32", map(g, x -> x.cap)).p("groupCpus", "uint32", map(g, x -> x.cores))
            .p("groupCpuLists", "uint32", g.stream().flatMap(x -> x.cpus.stream()).collect(Collectors.toList()))
            .p("groupHtEnabled", "boolean", map(g, x -> x.lcpu.equals("ON")))
            .p("totMemRecords", "uint32", c.mems.size()).p("memGroupNames", "string", col(c.mems, 0, ""))
            .p("memShares", "uint32", col(c.mems, 1, "")).p("memCaps", "sint32", col(c.mems, 2, "-1"))
            .p("memSuppress", "string", col(c.mems, 3, "")).p("memImports", "sint32", col(c.mems, 5, "-1"))
            .p("memExports", "sint32", col(c.mems, 6, "-1")).p("memLockables", "string", col(c.mems, 4, ""))
            .p("totAppRecords", "uint32", c.apps.size()).p("appNames", "string", col(c.apps, 0, ""))
            .p("appGroupNames", "string", col(c.apps, 1, ""))
            .p("appAltNames", "string", map(c.apps, r -> String.join(",", Arrays.asList(r.f()).subList(2, r.f().length))))
            .p("totDiskRecords", "uint32", c.disks.size()).p("diskVolumes", "string", col(c.disks, 0, ""))
            .p("diskGroupNames", "string", col(c.disks, 1, "")).p("diskShares", "uint32", col(c.disks, 2, ""))
            .p("totScompRecords", "uint32", c.scomps.size()).p("scompCompartmentNames", "string", col(c.scomps, 0, ""))
            .p("scompGroupNames", "string", col(c.scomps, 1, ""))
            .p("totUxgrpRecords", "uint32", c.uxgrps.size()).p("uxgrpCompartmentNames", "string", col(c.uxgrps, 0, ""))
            .p("uxgrpGroupNames", "string", col(c.uxgrps, 1, ""))
            .p("totUserRecords", "uint32", c.users.size()).p("userNames", "string", col(c.users, 0, ""))
            .p("userInitialGroupNames", "string", col(c.users, 1, "")).p("userTotAltGroups", "uint32", map(c.users, r -> r.f().length - 2))
            .p("userAltGroupNames", "string", alts)
            .p("shmemGroupNames", "string", col(c.shms, 0, "")).p("shmemShares", "uint32", col(c.shms, 1, ""));
    }

    /** PSET groups written without a core list get the highest free online cores. */
    private static void assignCpus(PrmConf c) {
        List<Integer> free = new ArrayList<>(Host.onlineCpus());
        for (Group g : c.groups) free.removeAll(g.cpus);
        for (Group g : c.groups)
            while (g.type == PrmConf.PSET && g.cpus.size() < g.cores && !free.isEmpty()) g.cpus.add(0, free.remove(free.size() - 1));
    }

    /** One process as seen in /proc. */
    private static class Proc {
        int uid, gid;
        long ticks, rssKB, lckKB, faults, io;
        String exe = "", arg0 = "";
    }

    private static Inst stats(PrmConf c, String period, String includeSys, long timeout) throws Exception {
        List<Group> gs = new ArrayList<>(c.groups);
        boolean sys = includeSys.equals("1") || includeSys.equalsIgnoreCase("true");
        if (sys && c.group(PrmConf.SYS) == null) {
            Group s = new Group();
            s.name = PrmConf.SYS;
            s.id = 0;
            gs.add(0, s);
        }
        List<Integer> online = Host.onlineCpus();
        List<String> vols = new ArrayList<>(new LinkedHashSet<>(col(c.disks, 0, "")));
        long[] dev = new long[vols.size()];
        int n = gs.size(), nv = vols.size();
        double[] cpu = new double[n], rss = new double[n], lck = new double[n], io = new double[n];
        long[] faults = new long[n], procs = new long[n];

        // Two looks at /proc and the disks, samplePeriod seconds apart.
        Map<Integer, Proc> before = procs();
        for (int v = 0; v < nv; v++) dev[v] = -diskKB(vols.get(v));
        long t0 = System.nanoTime();
        try {
            Thread.sleep(Math.max(0, Math.min(Long.parseLong(period) * 1000, timeout - 2000)));
        } catch (NumberFormatException e) {
            throw new CimError(1, "samplePeriod " + period + " is not a number of seconds");
        }
        Map<Integer, Proc> after = procs();
        double secs = Math.max(1e-3, (System.nanoTime() - t0) / 1e9);
        for (int v = 0; v < nv; v++) dev[v] += diskKB(vols.get(v));
        Map<String, Integer> index = new HashMap<>();
        for (int i = n - 1; i >= 0; i--) index.put(gs.get(i).name, i);
        Map<Integer, String> users = names("/etc/passwd"), ugroups = names("/etc/group");
        for (Map.Entry<Integer, Proc> e : after.entrySet()) {
            Proc p = e.getValue(), b = before.getOrDefault(e.getKey(), new Proc());
            Integer g = index.get(place(c, p, users.get(p.uid), ugroups.get(p.gid), sys));
            if (g == null) g = index.get("OTHERS");
            if (g == null) continue;
            cpu[g] += p.ticks - b.ticks;
            io[g] += p.io - b.io;
            faults[g] += p.faults - b.faults;
            rss[g] += p.rssKB;
            lck[g] += p.lckKB;
            procs[g]++;
        }

        // Entitlements as the configuration pages compute them.
        int total = online.size(), psetCores = 0, global = 0;
        for (Group g : gs) {
            if (g.type == PrmConf.PSET) psetCores += g.cores;
            else if (g.level() == 0) global += g.shares;
        }
        double free = total > 0 ? (double) (total - psetCores) / total : 0, memMB = Host.totMemMB(), ioAll = Arrays.stream(io).sum();
        int memShares = c.mems.stream().mapToInt(r -> Integer.parseInt(r.f()[1])).sum();
        List<String> cpuEnts = new ArrayList<>(), memEnts = new ArrayList<>(), mrgEnts = new ArrayList<>(), memCaps = new ArrayList<>();
        List<String> diskEnts = new ArrayList<>(), diskUtils = new ArrayList<>();
        List<Long> diskTrans = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Group g = gs.get(i);
            cpuEnts.add(num(g.type == PrmConf.PSET ? (total > 0 ? 100.0 * g.cores / total : 0) : 100 * share(gs, g, global) * free));
            Rec m = c.mems.stream().filter(r -> r.f()[0].equals(g.name)).findFirst().orElse(null);
            double ent = m == null || memShares == 0 ? 0 : 100.0 * Integer.parseInt(m.f()[1]) / memShares;
            memEnts.add(num(ent));
            mrgEnts.add(num(ent * memMB / 100));
            memCaps.add(m == null || m.f()[2].isEmpty() ? "-1" : m.f()[2]);
            for (int v = 0; v < nv; v++) {
                int mine = 0, all = 0;
                for (Rec r : c.disks)
                    if (r.f()[0].equals(vols.get(v))) {
                        all += Integer.parseInt(r.f()[2]);
                        if (r.f()[1].equals(g.name)) mine += Integer.parseInt(r.f()[2]);
                    }
                double part = ioAll > 0 && dev[v] > 0 ? io[i] / ioAll : 0;
                diskEnts.add(num(all > 0 ? 100.0 * mine / all : 0));
                diskUtils.add(num(100 * part));
                diskTrans.add(Math.round(dev[v] * part));
            }
        }
        List<Object> names = map(gs, x -> x.name), ids = map(gs, x -> x.id);
        Function<double[], List<String>> each = a -> Arrays.stream(a).mapToObj(ResPar::num).collect(Collectors.toList());
        return new Inst("HP_ResParStats").key("samplePeriod", period).key("includeSys", includeSys)
            .p("samplePeriod", "string", period).p("includeSys", "string", includeSys)
            .p("cpuGroupNames", "string", names).p("cpuGroupIds", "sint32", ids).p("cpuEnts", "real64", cpuEnts)
            .p("cpuUtils", "real64", each.apply(Arrays.stream(cpu).map(t -> t / (secs * total)).toArray()))  // ticks of 1/100 s
            .p("memEnts", "real64", memEnts)
            .p("memUtils", "real64", each.apply(Arrays.stream(rss).map(k -> memMB > 0 ? 100 * k / 1024 / memMB : 0).toArray()))
            .p("memUpperBounds", "sint32", memCaps).p("memProcs", "uint32", Arrays.stream(procs).boxed().collect(Collectors.toList()))
            .p("mrgEnts", "real64", mrgEnts).p("mrgLockableUsed", "real64", each.apply(Arrays.stream(lck).map(k -> k / 1024).toArray()))
            .p("mrgTotalUsed", "real64", each.apply(Arrays.stream(rss).map(k -> k / 1024).toArray()))
            .p("mrgPagesIO", "uint64", Arrays.stream(faults).boxed().collect(Collectors.toList()))
            .p("diskRowSizes", "uint32", map(gs, x -> nv)).p("diskDevices", "string", vols)
            .p("diskEnts", "real64", diskEnts).p("diskUtils", "real64", diskUtils).p("diskTrans", "uint64", diskTrans)
            .p("cpuUpperBounds", "sint32", map(gs, x -> x.cap))
            .p("mrgGroupNames", "string", names).p("mrgGroupIds", "sint32", ids)
            .p("memGroupNames", "string", names).p("memGroupIds", "sint32", ids)
            .p("diskGroupNames", "string", names).p("diskGroupIds", "sint32", ids);
    }

    /** A group's fraction of the shares, through its parents: 1 of 4 sibling shares under a parent at 0.5 gives 0.125. */
    private static double share(List<Group> gs, Group g, int global) {
        if (g.level() == 0) return global > 0 ? (double) g.shares / global : 0;
        Group parent = gs.stream().filter(x -> x.name.equals(g.parent())).findFirst().orElse(null);
        int siblings = gs.stream().filter(x -> x.level() > 0 && x.parent().equals(g.parent())).mapToInt(x -> x.shares).sum();
        return parent == null || siblings == 0 ? 0 : (double) g.shares / siblings * share(gs, parent, global);
    }

    /** The group a process runs in: application records first, then user, then Unix group records. */
    private static String place(PrmConf c, Proc p, String user, String ugroup, boolean sys) {
        for (Rec r : c.apps) {
            List<String> alt = Arrays.asList(r.f()).subList(2, r.f().length);
            if (p.exe.equals(r.f()[0]) || p.exe.equals(real(r.f()[0])) || !p.arg0.isEmpty() && (alt.contains(p.arg0)
                || alt.contains(p.arg0.substring(p.arg0.lastIndexOf('/') + 1))))
                return r.f()[1];
        }
        for (Rec r : c.users) if (r.f()[0].equals(user) && !r.f()[1].equals(PrmConf.NONE)) return r.f()[1];
        for (Rec r : c.uxgrps) if (r.f()[0].equals(ugroup)) return r.f()[1];
        return p.uid == 0 && sys ? PrmConf.SYS : "OTHERS";
    }

    private static String real(String path) {
        try {
            return Paths.get(path).toRealPath().toString();
        } catch (IOException e) {
            return path;
        }
    }

    private static Map<Integer, Proc> procs() {
        Map<Integer, Proc> m = new HashMap<>();
        File[] dirs = new File("/proc").listFiles((d, name) -> name.matches("\\d+"));
        for (File d : dirs == null ? new File[0] : dirs) {
            try {
                String stat = Files.readString(d.toPath().resolve("stat"));
                String[] f = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
                String status = Files.readString(d.toPath().resolve("status")), io = Host.read(d + "/io");
                Proc p = new Proc();
                p.faults = Long.parseLong(f[9]);
                p.ticks = Long.parseLong(f[11]) + Long.parseLong(f[12]);
                p.uid = (int) Host.field(status, "Uid:");
                p.gid = (int) Host.field(status, "Gid:");
                p.rssKB = Host.field(status, "VmRSS:");
                p.lckKB = Host.field(status, "VmLck:");
                p.io = Host.field(io, "read_bytes:") + Host.field(io, "write_bytes:");
                p.arg0 = Host.read(d + "/cmdline").split("\0", 2)[0];
                try {
                    p.exe = Files.readSymbolicLink(d.toPath().resolve("exe")).toString();
                } catch (IOException e) { }
                m.put(Integer.valueOf(d.getName()), p);
            } catch (IOException | RuntimeException e) {
                // the process ended while being read
            }
        }
        return m;
    }

    /** KB moved to and from a block device so far. */
    private static long diskKB(String volume) {
        String[] f = Host.read("/sys/class/block/" + volume.substring(volume.lastIndexOf('/') + 1) + "/stat").trim().split("\\s+");
        return f.length > 6 ? (Long.parseLong(f[2]) + Long.parseLong(f[6])) / 2 : 0;
    }

    /** Ids to names from /etc/passwd or /etc/group. */
    private static Map<Integer, String> names(String file) {
        Map<Integer, String> m = new HashMap<>();
        for (String l : Host.read(file).split("\n")) {
            String[] f = l.split(":");
            if (f.length > 2 && f[2].matches("\\d+")) m.putIfAbsent(Integer.valueOf(f[2]), f[0]);
        }
        return m;
    }

    private static String num(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static <T> List<Object> map(List<T> l, Function<T, Object> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    /** Field i of every record, "" replaced by the default. */
    private static List<String> col(List<Rec> l, int i, String dflt) {
        return l.stream().map(r -> r.f()[i].isEmpty() ? dflt : r.f()[i]).collect(Collectors.toList());
    }
}
