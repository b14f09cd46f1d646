/** Stand-in for the OPPO oiface service: absent here, so it has no version (c) and refuses every request (d). */
package com.oppo.oiface;

public class OifaceManager {
    private static final OifaceManager INSTANCE = new OifaceManager();

    public static OifaceManager b() {
        return INSTANCE;
    }

    public String c() {
        return null;
    }

    public boolean d(String content) {
        return false;
    }
}
