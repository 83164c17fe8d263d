// Stand-in for the WBEM client library: its diagnostic log, written to standard error.
package org.ralraria.wbemcmd.utils;

public class Log {
    public static void println(String message) {
        System.err.println(message);
    }
}
