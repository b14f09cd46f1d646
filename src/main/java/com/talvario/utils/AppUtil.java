/*
 * Finds the name of the process this code runs in. On Android P and later it asks the platform;
 * otherwise it matches the current pid against the activity manager's running processes. It
 * returns null when nothing matches.
 */
package com.talvario.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Facts about the running app process.
 */
public class AppUtil {

    /**
     * Name of the current process, or null when it can't be found.
     */
    public static String getProcessName(Context context) {
        // On P and later the context is not used, so even a null context gets a name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
