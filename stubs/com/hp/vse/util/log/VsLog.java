// Stand-in for the host's services: a named log, over java.util.logging.
package com.hp.vse.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class VsLog {
    private final Logger logger;

    private VsLog(String name) {
        logger = Logger.getLogger(name);
    }

    public static VsLog getInstance(Class<?> c) {
        return new VsLog(c.getName());
    }

    public static VsLog getInstance(String name) {
        return new VsLog(name);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void log(String message) {
        logger.log(Level.INFO, message);
    }
}
