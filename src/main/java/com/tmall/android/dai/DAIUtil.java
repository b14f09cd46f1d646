/*
 * Decides whether the running process is the app's main process. isMainProcess takes the current
 * name from getCurProcessName and compares it with getMainProcessName. getCurProcessName asks
 * ActivityManager for the entry matching this pid and falls back to reading /proc when the service
 * or its list is unavailable. getMainProcessName resolves an ACTION_MAIN activity of this package.
 * All methods are static and keep no state.
 */
package com.tmall.android.dai;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Description: DAI工具类
 */

public class DAIUtil {

    public static boolean isMainProcess(Context context) {

        String curProcessName = getCurProcessName(context);
        // An empty name comes both from a pid missing in the running list and from a failed /proc
        // read, so any lookup failure counts as the main process.
        if (TextUtils.isEmpty(curProcessName)) {
            //未获取到当前进程名称时，默认为主进程
            return true;
        }
        String mainProcessName = getMainProcessName(context);
        String packageName = context.getPackageName();
        LogUtil.logD(
                "DAIUtil",
                "Current process name:" + curProcessName + ", main process name:" + mainProcessName);

        // The package name is checked as well, so a process named after the package counts as main
        // even when getMainProcessName caught an exception and returned an empty name.
        return curProcessName.equals(mainProcessName) || curProcessName.equals(packageName);
    }

    public static String getCurProcessName(Context context) {

        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return getProcessNameFromProc();
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
                activityManager.getRunningAppProcesses();

        // /proc is only used when the system returns no process list; a list that lacks this pid
        // yields an empty name instead.
        if (processInfoList == null || processInfoList.isEmpty()) {
            return getProcessNameFromProc();
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    public static String getProcessNameFromProc() {

        BufferedReader bufferedReader = null;
        try {
            File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(cmdline)));
            StringBuilder stringBuilder = new StringBuilder();
            int lastChar = 0;
            // /proc/<pid>/cmdline holds NUL-separated arguments, so reading stops at the first NUL
            // (read returns 0) or at end of stream (-1), keeping only the first argument, the
            // process name.
            while ((lastChar = bufferedReader.read()) > 0) {
                stringBuilder.append((char) lastChar);
            }
            return stringBuilder.toString();
        } catch (Throwable t) {
            LogUtil.logD("DAIUtil", t.getMessage()); // 忽略异常
        } finally {
            Util.closeIO(bufferedReader);
        }
        return "";
    }

    public static String getMainProcessName(Context context) {

        String mainProcessName = "";
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String packageName = context.getPackageName();
        LogUtil.logD("DAIUtil", "current context packageName:" + packageName);
        intent.setPackage(packageName);
        try {
            // Only the package is set and no category, so any activity in this package that
            // handles ACTION_MAIN can be resolved; resolveActivity may return null when there is
            // none.
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER);
            String processName = "";
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                processName = resolveInfo.activityInfo.processName;
            }
            // A resolved name containing "system" or a colon, the suffix form of a private process
            // such as pkg:remote, is rejected and the package name is used instead.
            if (!TextUtils.isEmpty(processName)
                    && !processName.contains("system")
                    && !processName.contains(":")) {
                mainProcessName = processName;
            } else {
                mainProcessName = context.getPackageName();
            }
        } catch (Exception t) {
            // 忽略异常
        }
        return mainProcessName;
    }
}
