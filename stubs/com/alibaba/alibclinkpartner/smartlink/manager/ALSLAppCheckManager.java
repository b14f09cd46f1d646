package com.alibaba.alibclinkpartner.smartlink.manager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app-link partner SDK's ALSLAppCheckManager: whether a package is installed.
 */
public class ALSLAppCheckManager {

    public static boolean b(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
