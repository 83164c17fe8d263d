// Stand-in for the partition manager's command, /opt/prm/bin/prmconfig: validates and loads
// configuration files, switches the managers and their modes, and keeps the state the wbemexec
// stand-in reports; each run is appended to a log beside the state file.
package standin.prmconfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.prm.PrmConf;
import standin.prm.State;

public class PrmConfig {
    static final Path DIR = Paths.get("/etc/opt/prm/conf"), LOG = State.FILE.resolveSibling("prmconfig.log");
    static final List<String> MANAGERS = Arrays.asList(State.MANAGERS);

    public static void main(String[] args) {
        List<String> faults = new ArrayList<>();
        String done;
        try {
            done = run(args, faults);
        } catch (Exception e) {
            faults.add("prmconfig: " + e.getMessage());
            done = null;
        }
        faults.forEach(System.err::println);
        if (done != null && faults.isEmpty()) System.out.println("prmconfig: " + done);
        String line = time() + "  prmconfig " + String.join(" ", args) + "  "
            + (faults.isEmpty() ? done : "failed: " + String.join(" | ", faults)) + "\n";
        try {
            Files.createDirectories(LOG.getParent());
            Files.write(LOG, line.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            System.err.println("prmconfig: cannot write " + LOG + ": " + e.getMessage());
        }
        System.exit(faults.isEmpty() ? 0 : 1);
    }

    /** Applies the arguments to the state; returns what was done, or adds the faults. */
    static String run(String[] a, List<String> faults) throws Exception {
        String file = null, mode = "keep";
        boolean check = false, reset = false;
        Map<String, String> set = new LinkedHashMap<>();
        for (int i = 0; i < a.length; i++) {
            String next = i + 1 < a.length ? a[i + 1] : "";
            switch (a[i]) {
                case "-s" -> check = true;
                case "-f" -> file = a.length > ++i ? next : null;
                case "-i", "-k" -> mode = a[i].equals("-i") ? "move" : "keep";
                case "-e", "-d" -> {
                    String on = "" + a[i].equals("-e");
                    for (String m : MANAGERS.contains(next) ? List.of(a[++i]) : MANAGERS) set.put(m + ".enabled", on);
                }
                case "-L" -> {
                    if (!next.equals("MEM") && !next.equals("APPL")) faults.add("prmconfig: -L takes MEM or APPL, not " + next);
                    boolean stop = i + 2 < a.length && a[i + 2].equals("STOP");
                    set.put(next + ".logging", "" + !stop);
                    i += stop ? 2 : 1;
                }
                case "-I" -> {
                    String m = i + 2 < a.length ? a[i + 2] : "";
                    if (!next.matches("\\d{1,6}") || Integer.parseInt(next) < 1)
                        faults.add("prmconfig: polling interval " + next + " is not a whole number of seconds from 1");
                    if (!m.equals("MEM") && !m.equals("APPL")) faults.add("prmconfig: -I takes seconds and MEM or APPL");
                    set.put(m + ".polling", next);
                    i += 2;
                }
                case "-M" -> {
                    if (!next.equals("CPUCAPON") && !next.equals("CPUCAPOFF")) faults.add("prmconfig: -M takes CPUCAPON or CPUCAPOFF");
                    set.put("CPU.capping", "" + next.equals("CPUCAPON"));
                    i++;
                }
                case "-r" -> reset = true;
                default -> faults.add("prmconfig: unknown argument " + a[i]);
            }
        }
        if (!faults.isEmpty()) return null;
        State st = State.load();
        String done = null, off = "";
        if (check || file != null) {
            if (file == null || file.isEmpty()) {
                faults.add("prmconfig: -s needs -f and a configuration file");
                return null;
            }
            Path p = DIR.resolve(file).toAbsolutePath().normalize();
            if (!Files.isRegularFile(p)) {
                faults.add(p + ": no such configuration file");
                return null;
            }
            for (String f : new PrmConf(p).validate()) faults.add(p + ": " + f);
            if (check || !faults.isEmpty()) return p + " is valid";
            st.v.put("configFile", p.toString());
            st.v.put("loadTime", time());
            st.v.put("loadMode", mode);
            for (String m : MANAGERS) set.put(m + ".enabled", "true");
            done = "loaded " + p + (mode.equals("move") ? ", processes moved to their groups" : ", processes kept where they run");
        } else if (reset) {
            st.reset();
            done = "reset: no configuration loaded, every manager disabled";
        }
        String conf = st.config();
        if (conf == null && set.entrySet().stream().anyMatch(e -> !e.getKey().endsWith(".enabled") || e.getValue().equals("true")))
            faults.add("prmconfig: no configuration is loaded; load one before enabling managers or setting logging, polling or capping");
        PrmConf loaded = conf == null ? null : new PrmConf(Paths.get(conf));
        if (loaded != null && (set.containsKey("MEM.logging") || set.containsKey("MEM.polling")) && loaded.mems.isEmpty())
            faults.add("prmconfig: the loaded configuration " + conf + " has no memory records, so memory logging and polling do not apply");
        // A manager without records of its kind in the loaded configuration stays off; the rest still applies.
        if (loaded != null && loaded.mems.isEmpty() && "true".equals(set.get("MEM.enabled"))) {
            set.put("MEM.enabled", "false");
            off += "; memory manager left off: " + conf + " has no #!PRM_MEM records";
        }
        if (loaded != null && loaded.disks.isEmpty() && "true".equals(set.get("DISK.enabled"))) {
            set.put("DISK.enabled", "false");
            off += "; disk manager left off: " + conf + " has no disk records";
        }
        st.v.putAll(set);
        if (st.on("CPU.capping") && !st.on("CPU.enabled") && set.containsKey("CPU.capping"))
            faults.add("prmconfig: CPU capping needs the CPU scheduler enabled");
        if (!faults.isEmpty()) return null;
        st.save();
        return (done != null ? done : "set " + set) + off;
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
