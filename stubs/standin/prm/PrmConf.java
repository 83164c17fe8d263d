// Stand-in for the partition manager's configuration file reader, shared by the wbemexec and
// prmconfig stand-ins: parses the records SaveFileAction writes and checks them against this host.
package standin.prm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrmConf {
    public static final int FSS = 0, PSET = 1, HIER = 2;
    public static final String SYS = "(PRM_SYS)", NONE = "(NONE)";

    /** A group record; ids: FSS as written, PSET numbered from MAX_FSS_GROUPS, HIER -1. */
    public static class Group {
        public String name, lcpu = "";
        public int type, id = -1, shares, cap = -1, cores, line;
        public List<Integer> cpus = new ArrayList<>();

        public int level() { return type == PSET ? 0 : name.length() - name.replace("/", "").length(); }
        public String parent() { return name.substring(0, name.lastIndexOf('/')); }
    }

    /** Any other record: its fields as written, and its line. */
    public record Rec(int line, String... f) {}

    public final List<Group> groups = new ArrayList<>();
    /** mems: group, shares, cap, suppress, lockable, imports, exports; shms: group, MB;
     *  disks: volume, group, shares; users: name, initial group, alternates...;
     *  apps: path, group, alternate names...; uxgrps: unix group, group; scomps: compartment, group. */
    public final List<Rec> mems = new ArrayList<>(), shms = new ArrayList<>(), disks = new ArrayList<>(),
        users = new ArrayList<>(), apps = new ArrayList<>(), uxgrps = new ArrayList<>(), scomps = new ArrayList<>();
    /** Lines that could not be parsed, as "line N: reason". */
    public final List<String> errors = new ArrayList<>();

    public PrmConf(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
        for (int n = 1; n <= lines.size(); n++) {
            String l = lines.get(n - 1).trim();
            if (!l.isEmpty() && (!l.startsWith("#") || l.startsWith("#!")) && !parse(n, l))
                errors.add("line " + n + ": not a well formed record: " + l);
        }
        int pset = Host.MAX_FSS_GROUPS;
        for (Group g : groups) if (g.type == PSET) g.id = pset++;
    }

    private boolean parse(int n, String l) {
        String[] f = l.split(":", -1);
        switch (f[0]) {
            case "#!PRM_MEM":
                if (f.length < 6 || f.length > 9 || !num(f[2], false) || !num(f[3], true)
                    || f.length > 7 && (!num(f[6], true) || !num(f[7], true))) return false;
                return mems.add(new Rec(n, f[1], f[2], f[3], f[4], f[5], f.length > 7 ? f[6] : "", f.length > 7 ? f[7] : ""));
            case "#!SHARED_MEM":
                return f.length == 3 && num(f[2], false) && shms.add(new Rec(n, f[1], f[2]));
            case "#!UXGRP":
                return f.length == 3 && uxgrps.add(new Rec(n, f[1], f[2]));
            case "#!SCOMP":
                return f.length == 3 && scomps.add(new Rec(n, f[1], f[2]));
        }
        if (f[0].startsWith("#") || f[0].isEmpty() || f.length < 3) return false;
        if (f[1].isEmpty()) {   // name::::group[,more]
            if (f.length != 5 || !(f[2] + f[3]).isEmpty() || f[4].isEmpty()) return false;
            String[] r = (f[0] + "," + f[4]).split(",", -1);
            return (f[0].startsWith("/") ? apps : users).add(new Rec(n, r));
        }
        Group g = new Group();
        g.name = f[0];
        g.line = n;
        if (f[1].equals("PSET")) {  // name:PSET:::cores:cpulist[:LCPU=ON|OFF]
            if (f.length < 6 || f.length > 7 || !(f[2] + f[3]).isEmpty() || !f[4].matches("\\d{1,9}")
                || f.length == 7 && !f[6].matches("LCPU=(ON|OFF)") || !f[5].matches("(\\d+(,\\d+)*)?")) return false;
            g.type = PSET;
            g.cores = Integer.parseInt(f[4]);
            if (!f[5].isEmpty()) for (String c : f[5].split(",")) g.cpus.add(Integer.parseInt(c));
            g.lcpu = f.length == 7 ? f[6].substring(5) : "";
        } else if (f[1].equals("HIER") || num(f[1], false)) {  // name:HIER:shares:: or name:id:shares:cap:
            if (f.length > 5 || !num(f[2], false) || !num(f.length > 3 ? f[3] : "", true)
                || f.length == 5 && !f[4].isEmpty()) return false;
            g.type = f[1].equals("HIER") ? HIER : FSS;
            if (g.type == FSS) g.id = Integer.parseInt(f[1]);
            g.shares = Integer.parseInt(f[2]);
            if (f.length > 3 && !f[3].isEmpty()) g.cap = Integer.parseInt(f[3]);
            if (g.type == HIER && g.cap != -1) return false;
        } else {   // volume:group:shares::
            return f.length <= 5 && num(f[2], false) && Arrays.stream(f, 3, f.length).allMatch(String::isEmpty)
                && disks.add(new Rec(n, f[0], f[1], f[2]));
        }
        return groups.add(g);
    }

    private static boolean num(String s, boolean emptyOk) {
        return s.isEmpty() ? emptyOk : s.matches("-?\\d{1,9}");
    }

    public Group group(String name) {
        for (Group g : groups) if (g.name.equals(name)) return g;
        return null;
    }

    /** Every fault of the file on this host, "line N: reason" each, or a reason for the whole file; empty when it is valid. */
    public List<String> validate() {
        List<String> out = new ArrayList<>(errors);
        Set<String> names = new HashSet<>(), ids = new HashSet<>();
        List<Integer> online = Host.onlineCpus();
        int fss = 0, psetCores = 0;
        Set<Integer> taken = new HashSet<>();
        for (Group g : groups) {
            String at = "line " + g.line + ": group " + g.name;
            if (!names.add(g.name)) out.add(at + " is defined more than once");
            if (g.type == FSS) {
                fss++;
                if (g.id < 0 || g.id >= Host.MAX_FSS_GROUPS) out.add(at + ": id " + g.id + " is outside 0 to " + (Host.MAX_FSS_GROUPS - 1));
                if (!ids.add("" + g.id)) out.add(at + ": id " + g.id + " is used by another group");
            }
            if (g.type != PSET && g.shares < 1) out.add(at + ": shares must be at least 1");
            if (g.cap != -1 && (g.cap < 1 || g.cap > 100)) out.add(at + ": CPU cap must be 1 to 100");
            if (g.level() > 0 && (group(g.parent()) == null || group(g.parent()).type == PSET))
                out.add(at + ": parent group " + g.parent() + " is not defined as an FSS or HIER group");
            if (g.type == PSET) {
                psetCores += g.cores;
                if (g.lcpu.equals("ON") && !Host.htAvail()) out.add(at + ": LCPU=ON needs hyper-threading, which this host lacks");
                if (!g.cpus.isEmpty() && g.cpus.size() != g.cores) out.add(at + ": lists " + g.cpus.size() + " cores but asks for " + g.cores);
                for (int c : g.cpus)
                    if (!online.contains(c) || !taken.add(c)) out.add(at + ": core " + c + " is not online or is already in a PSET");
            }
        }
        if (group("OTHERS") == null) out.add("no OTHERS group is defined");
        if (fss > Host.MAX_FSS_GROUPS) out.add(fss + " FSS groups exceed the limit of " + Host.MAX_FSS_GROUPS);
        if (psetCores >= online.size())
            out.add("PSET groups take " + psetCores + " cores; " + online.size() + " are online and one must stay for FSS groups");
        List<String> devs = Host.diskDevices();
        for (Rec r : mems) {
            named(out, r, r.f()[0], "memory");
            if (Integer.parseInt(r.f()[1]) < 1) out.add("line " + r.line() + ": memory shares must be at least 1");
            if (!r.f()[2].isEmpty() && (Integer.parseInt(r.f()[2]) < 1 || Integer.parseInt(r.f()[2]) > 100))
                out.add("line " + r.line() + ": memory cap must be 1 to 100");
        }
        for (Rec r : shms) named(out, r, r.f()[0], "shared memory");
        for (Rec r : disks) {
            named(out, r, r.f()[1], "disk");
            if (Integer.parseInt(r.f()[2]) < 1) out.add("line " + r.line() + ": disk shares must be at least 1");
            if (!devs.contains(r.f()[0])) out.add("line " + r.line() + ": volume " + r.f()[0] + " is not a disk of this host " + devs);
        }
        for (Rec r : users)
            for (int i = 1; i < r.f().length; i++) if (i > 1 || !r.f()[i].equals(NONE)) named(out, r, r.f()[i], "user");
        for (Rec r : apps) named(out, r, r.f()[1], "application");
        for (Rec r : uxgrps) if (!r.f()[1].equals(NONE)) named(out, r, r.f()[1], "Unix group");
        for (Rec r : scomps) if (!r.f()[1].equals(NONE)) named(out, r, r.f()[1], "compartment");
        return out;
    }

    private void named(List<String> out, Rec r, String name, String kind) {
        if (!name.equals(SYS) && group(name) == null)
            out.add("line " + r.line() + ": group " + name + " of the " + kind + " record is not defined");
    }
}
