/** Stand-in for the MIUI booster service: absent here, so the permission check (b) and the requests (a, c) all answer -1. */
package com.miui.miuibooster;

public class MiuiBooster {
    public static int a(int tid, long time) {
        return -1;
    }

    public static int b(int pid, int uid, int tid, long time) {
        return -1;
    }

    public static int c(int scene, int sceneId, int level, int duration, int pid, long time) {
        return -1;
    }
}
