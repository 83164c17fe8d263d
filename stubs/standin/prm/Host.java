// Stand-in for the partition manager's view of this machine, shared by the wbemexec and prmconfig
// stand-ins: the fixed capabilities they offer and the facts read from /proc and /sys.
package standin.prm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class Host {
    public static final int MAX_FSS_GROUPS = 64;
    public static final boolean PSETS = true, MRGS = true, SHARED_MRGS = true, DISK_BANDWIDTH = true,
        SCOMP = true, CPU_CAPPING = true, MEM_CONTROLS = true;

    private Host() {}

    /** Online processors, from /sys/devices/system/cpu/online ("0-3,6"). */
    public static List<Integer> onlineCpus() {
        List<Integer> cpus = new ArrayList<>();
        for (String r : read("/sys/devices/system/cpu/online").trim().split(",")) {
            if (r.isEmpty()) continue;
            String[] b = r.split("-");
            for (int c = Integer.parseInt(b[0]); c <= Integer.parseInt(b[b.length - 1]); c++) cpus.add(c);
        }
        return cpus;
    }

    public static long totMemMB() {
        return field(read("/proc/meminfo"), "MemTotal:") / 1024;
    }

    /** Block devices backed by hardware (not loop, ram or zram), as /dev paths. */
    public static List<String> diskDevices() {
        List<String> devs = new ArrayList<>();
        try (Stream<Path> s = Files.list(Paths.get("/sys/block"))) {
            s.sorted().forEach(p -> {
                try {
                    if (!Files.readSymbolicLink(p).toString().contains("/virtual/")) devs.add("/dev/" + p.getFileName());
                } catch (IOException e) { }
            });
        } catch (IOException e) { }
        return devs;
    }

    /** Hyper-threading: more logical processors per package than cores. */
    public static boolean htAvail() {
        String info = read("/proc/cpuinfo");
        return field(info, "siblings") > field(info, "cpu cores");
    }

    public static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            return "";
        }
    }

    /** The first number after the label at a line start of text, 0 if absent. */
    public static long field(String text, String label) {
        for (String l : text.split("\n"))
            if (l.startsWith(label)) {
                String v = l.substring(label.length()).replaceAll("[^0-9 ]", " ").trim();
                return v.isEmpty() ? 0 : Long.parseLong(v.split(" +")[0]);
            }
        return 0;
    }
}
