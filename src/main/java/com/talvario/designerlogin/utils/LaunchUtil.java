/*
 * Tracks whether the app is on its first launch through the "first_launch" flag in the "appinfo"
 * preferences. Reads default to true, so an absent flag or a failed read counts as a first launch.
 */
package com.talvario.designerlogin.utils;

import android.util.Log;

import com.talvario.utils.SharePreferenceUtil;

public class LaunchUtil {

    public static boolean firstLaunch() {
        boolean bFirstLaunch = true;
        try {
            bFirstLaunch = SharePreferenceUtil.getBoolean2("appinfo", "first_launch", true);
        } catch (Exception e) {
            Log.v("InitLogin", "exception occurred in firstLaunch: " + e.getMessage());
        }
        return bFirstLaunch;
    }

    public static void updateFirstLaunch(boolean firstLaunch) {
        SharePreferenceUtil.putBoolean("appinfo", "first_launch", firstLaunch);
    }

}
