/*
 * Reports this process's proportional set size (PSS) in whole megabytes as a string, using
 * ActivityManager.getProcessMemoryInfo for the current pid; failures yield 0.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MemoryCollector {
    public static final String TAG = ("AriverTraceDebug:" + MemoryCollector.class.getSimpleName());
    private Context context;

    public MemoryCollector(Context context) {
        this.context = context;
    }

    private int getPssMb() {
        try {
            // getTotalPss is in kilobytes, so integer division by 1024 truncates: 153600 KB gives
            // 150.
            return getProcessPss(android.os.Process.myPid()) / 1024;
        } catch (Throwable th) {
            RVLogger.e(TAG, "IOException: " + th.getMessage());
            return 0;
        }
    }

    private int getProcessPss(int pid) {
        final ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            final Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{
                    pid
            });
            memInfos[0].getTotalSharedDirty();
            return memInfos[0].getTotalPss();
        }
        // Without an ActivityManager the result is 0, the same value reported on any failure.
        return 0;
    }

    public synchronized String getMemoryUsage() {
        try {
            return String.valueOf(getPssMb());
        } catch (Throwable th) {
            RVLogger.e(TAG, th);
            return "0";
        }
    }
}
