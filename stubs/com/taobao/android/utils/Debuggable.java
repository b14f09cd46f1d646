/**
 * Stand-in for the platform utilities' Debuggable: whether the running app is a debug build, as its
 * manifest says (FLAG_DEBUGGABLE), read once init has been given the application.
 */
package com.taobao.android.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class Debuggable {
    private static volatile boolean debuggable;

    public static void init(Application application) {
        if (application != null && application.getApplicationInfo() != null) {
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean isDebug() {
        return debuggable;
    }
}
