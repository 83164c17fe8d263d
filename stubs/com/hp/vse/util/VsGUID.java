// Stand-in for the host's services: globally unique identifiers.
package com.hp.vse.util;

import java.util.UUID;

public class VsGUID {
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
