/*
 * Reads device and process memory figures and looks up a process id by name. getProcessPid feeds
 * getProcessMemoryMb, and both use 0 as the not-found or failed value. Each method catches its
 * exceptions and logs them instead of throwing.
 */
package com.alibaba.triver.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class PerformanceUtils {
    // Total device memory in MB, rounded up to whole GB
    public static long getDeviceTotalMemory() {
        int i = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String readLine = bufferedReader.readLine();
            // The first meminfo line is the total in kB, taken from the second
            // whitespace-separated token. For example, 3800000 kB / 1024 / 1024 = 3.62 GB, which
            // rounds up to 4 and gives 4096. Any read or parse failure returns 0.
            i = (int) Math.ceil(Double.valueOf(readLine.split("\\s+")[1]).doubleValue() / 1024.0d / 1024.0d) * 1024;
            bufferedReader.close();
        } catch (Exception e) {
            TaoLog.d("PerformanceUtils", "getDeviceTotalMemory fail: " + e.toString());
        }
        return i;
    }

    public static float getProcessMemoryMb(int i, Context context) {
        float f = 0.0f;
        // A pid of 0, the not-found value from getProcessPid, short-circuits to 0 without querying
        // ActivityManager.
        if (i == 0) {
            return 0.0f;
        }
        try {
            Debug.MemoryInfo[] processMemoryInfo = ((ActivityManager) context.getSystemService("activity")).getProcessMemoryInfo(new int[]{i});
            if (processMemoryInfo.length > 0) {
                int totalPss = processMemoryInfo[0].getTotalPss();
                if (totalPss >= 0) {
                    // Total PSS is reported in kB, so dividing by 1024 gives MB. For example,
                    // 51200 kB becomes 50.0, and a negative value is treated as 0.
                    f = ((float) totalPss) / 1024.0f;
                } else {
                    f = 0.0f;
                }
            }
            return f;
        } catch (Exception e) {
            TaoLog.d("PerformanceUtils", "getMemoryData fail: " + e.toString());
            return 0.0f;
        }
    }

    public static int getProcessPid(String str, Context context) {
        try {
            // Returns the pid of the first running process whose name matches exactly. A null
            // list, no match or any exception gives 0.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return 0;
            }
            for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                if (!TextUtils.isEmpty(next.processName) && next.processName.equals(str)) {
                    return next.pid;
                }
            }
        } catch (Exception e) {
            RVLogger.e("PerformanceUtils", "IsInMultiProcess exception:", e);
        }
        return 0;
    }
}
