/*
 * Checks whether a package is installed by asking the package manager for its info, with helpers
 * for three fixed package names. It also reads this app's label and version name.
 */
package com.talvario.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Installed-app checks and this app's name and version.
 */
public class PackageUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Flags 0 asks for the bare package info; an unknown package throws
            // NameNotFoundException, which is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWxInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * Same check as isWxInstalled under a second name.
     */
    public static boolean isWechatInstalled(Context context) {
        return isWxInstalled(context);
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            // Any failure while reading the label gives an empty string rather than null.
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none; a failed lookup gives an empty
            // string instead.
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
