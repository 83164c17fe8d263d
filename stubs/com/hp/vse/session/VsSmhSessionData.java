// Stand-in for the host's services: the signed-in user's data. Sign-in is not rebuilt: every
// session is an administrator with write authority. The object is kept on the session under this
// class's name, so it can be replaced there.
package com.hp.vse.session;

import java.util.Map;

public class VsSmhSessionData {
    public static VsSmhSessionData getSmhSessionData(VsSession session) {
        String key = VsSmhSessionData.class.getName();
        VsSmhSessionData data = (VsSmhSessionData) session.getAttribute(key);
        if (data == null) {
            data = new VsSmhSessionData();
            session.setAttribute(key, data);
        }
        return data;
    }

    public boolean userHasWriteAuthority() {
        return true;
    }

    /** The server's own environment as NAME=VALUE strings. */
    public String[] getSmhrunEnvironment() {
        return System.getenv().entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
    }
}
