/*
 * Holds the process-wide Application set at startup and answers whether the current process is the
 * main one. setApplication must run before isMainProcess, which reads the stored application on
 * its first call.
 */
package com.talvario.appinfo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.AppUtil;

/**
 * 存储一些全局的相关变量
 */
public class AppGlobals {

    public static Application application;

    static {
        new Handler(Looper.getMainLooper());
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Stores the application and also passes it to ActivityHelper.init.
     */
    public static void setApplication(Application application) {
        AppGlobals.application = application;
        ActivityHelper.init(application);
    }

    private static Boolean isMainProcessCache;

    /**
     * 当前进程是否为主进程
     *
     * @return true 是
     */
    public static boolean isMainProcess() {
        // The answer is cached after the first call; an empty process name or package name counts
        // as the main process.
        if (isMainProcessCache != null) {
            return isMainProcessCache;
        }
        String processName = AppUtil.getProcessName(application);
        String packageName = application.getPackageName();
        isMainProcessCache = TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName) || TextUtils.equals(processName, packageName);
        return isMainProcessCache;
    }

}
