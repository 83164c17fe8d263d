// Stand-in for the WBEM client library: its global switches, both off.
package org.ralraria.wbemcfg;

public class GlobalConfig {
    /** Log connection errors in detail. */
    public static boolean DEBUG_XML = false;
    /** Yield the thread after a request is written. */
    public static boolean forceYield = false;
}
