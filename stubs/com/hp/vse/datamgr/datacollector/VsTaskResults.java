// Stand-in for the host's services: the outcome of a task, with one result per target host.
package com.hp.vse.datamgr.datacollector;

public class VsTaskResults {
    public static final String COMPLETE = "COMPLETE";
    public static final String FAILED = "FAILED";

    private final String state;
    private final Target[] targetResults;

    public VsTaskResults(String state, Target target) {
        this.state = state;
        this.targetResults = new Target[] {target};
    }

    public String getState() {
        return state;
    }

    public Target[] getTargetResults() {
        return targetResults;
    }

    /** What the tool did on one target: its output lines and exit code. */
    public static class Target {
        private final String[] stdout;
        private final String[] stderr;
        private final int exitCode;

        public Target(String[] stdout, String[] stderr, int exitCode) {
            this.stdout = stdout;
            this.stderr = stderr;
            this.exitCode = exitCode;
        }

        public String[] getStdout() {
            return stdout;
        }

        public String[] getStderr() {
            return stderr;
        }

        public int getExitCode() {
            return exitCode;
        }
    }
}
