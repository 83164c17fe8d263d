// Stand-in for the host's services: the session's access to the task facility. The only task it
// runs is the wbemexec request task, and only on this machine: /opt/wbem/bin/wbemexec
// /var/adm/<the task's parameter>.
package com.hp.vse.datamgr;

import com.hp.vse.commands.VsCommandExecutor;
import com.hp.vse.datamgr.datacollector.VsTaskDefinition;
import com.hp.vse.datamgr.datacollector.VsTaskResults;
import com.hp.vse.exception.VsCommandException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class VsSessionObjFactory {
    private final Facade facade = new Facade();

    public Facade getFacade() {
        return facade;
    }

    public static class Facade {
        public VsTaskResults runToolAndReturnResults(VsTaskDefinition task) {
            String host = task.getHost();
            if (!isThisMachine(host))
                return failed("Host " + host + " is not this machine; tasks run only on this machine.");
            VsCommandExecutor exec = new VsCommandExecutor();
            exec.setCommand(List.of("/opt/wbem/bin/wbemexec", "/var/adm/" + task.getParameters()[0]));
            try {
                exec.run();
            } catch (VsCommandException e) {
                return failed(e.getMessage());
            }
            return new VsTaskResults(VsTaskResults.COMPLETE, new VsTaskResults.Target(
                lines(exec.getStdout()), lines(exec.getStderr()), exec.getExitValue()));
        }

        private static boolean isThisMachine(String host) {
            try {
                return host != null && (host.equalsIgnoreCase("localhost")
                    || host.equalsIgnoreCase(InetAddress.getLocalHost().getHostName()));
            } catch (UnknownHostException e) {
                return false;
            }
        }

        private static VsTaskResults failed(String message) {
            return new VsTaskResults(VsTaskResults.FAILED,
                new VsTaskResults.Target(new String[0], new String[] {message}, 1));
        }

        private static String[] lines(String text) {
            return text.isEmpty() ? new String[0] : text.split("\n");
        }
    }
}
