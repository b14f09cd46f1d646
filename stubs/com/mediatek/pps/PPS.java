/** Stand-in for the MediaTek performance service (PPS): the device service is absent, so init fails and no resource is granted. */
package com.mediatek.pps;

import android.content.Context;

public class PPS {
    public static int init(Context context, boolean debug) {
        return -1;
    }

    public static String requireResource(Object resource) {
        return null;
    }

    public static void releaseResource(String handle) {
    }

    public static void recycle() {
    }
}
