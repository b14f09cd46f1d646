package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

/**
 * Stand-in for the mini-app runtime's kernel helpers: the host app's version name, and whether
 * the host app is a debuggable build.
 */
public class RVKernelUtils {

    /** The host app's version name, or "" when it cannot be read. */
    public static String getClientVersion() {
        try {
            RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
            Context context = environment == null ? null : environment.getApplicationContext();
            if (context == null) {
                return "";
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Whether the host app is built debuggable; false when that cannot be read. */
    public static boolean isDebug() {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment == null ? null : environment.getApplicationContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
