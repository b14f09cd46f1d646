package com.taobao.homeai.utils;

import android.app.Application;

import com.taobao.homeai.AppGlobals;

/**
 * Facts about the running app process.
 */
public class AppUtils {

    /** True in the process named after the package (not in :channel and other side processes). */
    public static boolean isMainProcess() {
        Application app = AppGlobals.getApplication();
        if (app == null) {
            return false;
        }
        return app.getPackageName().equals(Application.getProcessName());
    }
}
