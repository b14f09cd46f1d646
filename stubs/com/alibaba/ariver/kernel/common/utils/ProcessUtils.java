package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;
import android.text.TextUtils;

/**
 * Stand-in for the mini-app runtime's process helper: the main process is the one whose name
 * has no ":" sub-process suffix; and this process's id.
 */
public class ProcessUtils {

    public static boolean isMainProcess() {
        String processName = Application.getProcessName();
        return TextUtils.isEmpty(processName) || !processName.contains(":");
    }

    public static int getPid() {
        return android.os.Process.myPid();
    }
}
