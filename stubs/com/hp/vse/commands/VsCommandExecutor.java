// Stand-in for the host's services: runs a program as a given user with a given environment and
// keeps its exit value, stdout and stderr.
package com.hp.vse.commands;

import com.hp.vse.exception.VsCommandException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class VsCommandExecutor {
    private String user;
    private List<String> command;
    private List<String> environment;
    private int exitValue = -1;
    private String stdout = "";
    private String stderr = "";

    /** The user the command runs as; another user than the server's is switched to with runuser. */
    public void setUser(String user) {
        this.user = user;
    }

    /** The program path followed by its arguments. */
    public void setCommand(List<?> command) {
        this.command = new ArrayList<>();
        for (Object arg : command)
            this.command.add(arg.toString());
    }

    public void clearCommand() {
        command = null;
    }

    /** NAME=VALUE strings that replace the server's environment for the command. */
    public void setEnvironment(String[] env) {
        environment = new ArrayList<>(Arrays.asList(env));
    }

    public void addEnvironment(String[] env) {
        if (environment == null)
            environment = new ArrayList<>();
        environment.addAll(Arrays.asList(env));
    }

    /**
     * Runs the command to its end; a non-zero exit is no exception, see getExitValue. If it cannot
     * run, stderr tells why.
     */
    public void run() throws VsCommandException {
        List<String> cmd = new ArrayList<>(command);
        if (user != null && !user.equals(System.getProperty("user.name")))
            cmd.addAll(0, List.of("/usr/sbin/runuser", "-u", user, "--"));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        if (environment != null) {
            pb.environment().clear();
            for (String var : environment) {
                int eq = var.indexOf('=');
                if (eq > 0)
                    pb.environment().put(var.substring(0, eq), var.substring(eq + 1));
            }
        }
        try {
            Process proc = pb.start();
            proc.getOutputStream().close();
            CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> read(proc.getErrorStream()));
            stdout = read(proc.getInputStream());
            stderr = err.join();
            exitValue = proc.waitFor();
        } catch (IOException | RuntimeException | InterruptedException e) {
            exitValue = -1;
            stdout = "";
            stderr = "Cannot run " + cmd.get(0) + ": " + e.getMessage();
            throw new VsCommandException(stderr, e);
        }
    }

    private static String read(InputStream in) {
        try (in) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The exit value of the last run; -1 before any run. */
    public int getExitValue() {
        return exitValue;
    }

    public String getStdout() {
        return stdout;
    }

    public String getStderr() {
        return stderr;
    }
}
