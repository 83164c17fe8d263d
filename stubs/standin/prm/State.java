// Stand-in for the partition manager's running state, shared by the prmconfig stand-in, which
// writes it, and the wbemexec stand-in, which reports it: one "key=value" line per setting.
package standin.prm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class State {
    public static final Path FILE = Paths.get("/var/opt/prm/prmconfig.state");
    public static final String[] MANAGERS = {"CPU", "MEM", "DISK", "APPL"};
    public final Map<String, String> v = new LinkedHashMap<>();

    public State() {
        reset();
    }

    /** Nothing loaded, every manager disabled, default logging, polling and capping. */
    public void reset() {
        v.put("configFile", "");
        v.put("loadTime", "");
        v.put("loadMode", "");
        for (String m : MANAGERS) v.put(m + ".enabled", "false");
        v.put("CPU.capping", "false");
        v.put("MEM.logging", "false");
        v.put("APPL.logging", "false");
        v.put("MEM.polling", "10");
        v.put("APPL.polling", "30");
    }

    public static State load() {
        State s = new State();
        for (String l : Host.read(FILE.toString()).split("\n")) {
            int i = l.indexOf('=');
            if (i > 0 && !l.startsWith("#")) s.v.put(l.substring(0, i), l.substring(i + 1));
        }
        return s;
    }

    public void save() throws IOException {
        StringBuilder b = new StringBuilder("# partition manager state, written by prmconfig\n");
        v.forEach((k, x) -> b.append(k).append('=').append(x).append('\n'));
        Files.createDirectories(FILE.getParent());
        Path tmp = Paths.get(FILE + ".new");
        Files.write(tmp, b.toString().getBytes());
        Files.move(tmp, FILE, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    public boolean on(String key) {
        return "true".equals(v.get(key));
    }

    /** The loaded configuration file, or null when none is loaded. */
    public String config() {
        return v.get("configFile").isEmpty() ? null : v.get("configFile");
    }
}
