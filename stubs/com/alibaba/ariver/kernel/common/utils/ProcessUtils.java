package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

/**
 * Stand-in for the mini-app runtime's process helper: the main process is the one whose name
 * has no ":" sub-process suffix; and this process's id and name, and the application context
 * the host's environment service gives (null without one).
 */
public class ProcessUtils {

    public static boolean isMainProcess() {
        String processName = Application.getProcessName();
        return TextUtils.isEmpty(processName) || !processName.contains(":");
    }

    public static int getPid() {
        return android.os.Process.myPid();
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static Context getContext() {
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        return environmentService != null ? environmentService.getApplicationContext() : null;
    }
}
