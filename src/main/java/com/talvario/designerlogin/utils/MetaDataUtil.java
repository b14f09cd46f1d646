/*
 * Reads one string from the app's manifest meta-data, using the package manager of the global
 * Application.
 */
package com.talvario.designerlogin.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talvario.appinfo.AppGlobals;

/**
 * 获取详细metadata信息
 */

public class MetaDataUtil {

    /**
     * 获取任意一个设置的meta-data
     */
    public static String getMetaDataFromApp(String key) {
        // Stays "" if the package lookup throws. Bundle.getString gives null when the key is
        // absent or does not hold a String.
        String name = "";
        try {
            ApplicationInfo appInfo = AppGlobals.getApplication().getPackageManager().getApplicationInfo(AppGlobals.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            name = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
