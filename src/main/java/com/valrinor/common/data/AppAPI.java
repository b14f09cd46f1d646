package com.valrinor.common.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * What the app records about itself at start (its version code, whether the device is a pad) and
 * about the device (model, system version, network).
 */
public class AppAPI {
    private static int versionCode;
    private static boolean pid;

    /** Reads the installed version code of the app that context belongs to and keeps it. */
    public static void saveVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }

    /** The version code kept by saveVersionCode; 0 before it ran. */
    public static int versionCode() {
        return versionCode;
    }

    public static void savePid(boolean isPid) {
        pid = isPid;
    }

    /** Whether the app runs on a pad, as saved at start. */
    public static boolean isPid() {
        return pid;
    }

    /** Maker, model and system version, e.g. "Google Pixel 7;Android 14". */
    public static String getMobileInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
