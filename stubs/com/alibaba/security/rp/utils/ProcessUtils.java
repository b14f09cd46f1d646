/** Stand-in for the identity-verification SDK's ProcessUtils: the name of the process the code runs in. */
package com.alibaba.security.rp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {
    public static String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when no running process matches this pid; falls back to the process name
        // declared in the manifest.
        return context.getApplicationInfo() == null ? null : context.getApplicationInfo().processName;
    }
}
