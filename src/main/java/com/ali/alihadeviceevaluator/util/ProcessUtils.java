/*
 * Works out the name of the current process and whether it is the app's main process.
 * getProcessName first reads /proc/<pid>/cmdline. If that yields nothing, it looks up this pid
 * among ActivityManager's running processes. Both lookups share one static cache, and an empty
 * cache triggers a fresh lookup.
 */
package com.ali.alihadeviceevaluator.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;

public final class ProcessUtils {

    /**
     * A null or empty value counts as unset, so a failed lookup is retried on the next call.
     */
    private static String cachedProcessName;

    public static String getProcessName() {
        String processName = null;

        Application applicationContext = Global.application;
        if (TextUtils.isEmpty(cachedProcessName)) {
            // 从进程属性中获取
            processName = readProcessCmdline();
            // 如果没有取到，通过ActivityManager去查询进程名
            if (TextUtils.isEmpty(processName) && applicationContext != null) {
                processName = queryRunningProcessName(applicationContext);
            }

            // The result is stored even when it is null.
            cachedProcessName = processName;
        } else {
            processName = cachedProcessName;
        }

        return processName;
    }

    private static String queryRunningProcessName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String queryProcessName = cachedProcessName;
        if (!TextUtils.isEmpty(queryProcessName)) {
            return queryProcessName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) ctx.getSystemService("activity");
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        } else {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info == null) {
                    continue;
                }
                // If no entry matches, queryProcessName keeps the empty cache value read above.
                if (info.pid == pid) {
                    queryProcessName = info.processName;
                    break;
                }
            }

            cachedProcessName = queryProcessName;
            return queryProcessName;
        }
    }

    private static String readProcessCmdline() {
        String processName = null;
        String cmdPath = "/proc/" + android.os.Process.myPid() + "/cmdline";
        // Only one read of at most 1024 bytes is made, so a longer cmdline is cut off.
        byte[] buff = new byte[1024];

        FileInputStream input = null;
        int len = 0;
        try {
            input = new FileInputStream(cmdPath);
            len = input.read(buff);
        } catch (Exception e) {
            // ignore
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignore) {
                }
            }
        }

        // len stays 0 when opening or reading failed and is -1 at end of file; both cases return
        // null.
        if (len > 0) {
            // trim also strips the trailing NUL bytes of cmdline, because NUL is below space.
            processName = new String(buff, 0, len).trim();
        }

        return processName;
    }

    public static boolean isMainProcess() {
        Application context = Global.application;
        if (context == null) {
            return false;
        }
        String processName = getProcessName();
        String packageName = Global.application.getPackageName();
        // The names must match exactly, so a name such as "com.x:remote" does not count as the
        // main process.
        if (!TextUtils.isEmpty(processName) && processName.equals(packageName)) {
            return true;
        }
        return false;
    }
}
