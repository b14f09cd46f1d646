/*
 * Reads values declared as meta-data on the application in the manifest, looked up through the
 * application from AppGlobals. getConfig and getConfigValue return the same lookup.
 */
package com.talvario.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talvario.appinfo.AppGlobals;

/**
 * 读取应用在manifest中声明的配置（meta-data），如第三方平台的appid
 * 需要先安装AppGlobals
 */
public class SystemUtil {

    /**
     * 读取application节点下的meta-data，未声明或读取失败时返回null
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = AppGlobals.getApplication().getPackageManager()
                    .getApplicationInfo(AppGlobals.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return null;
            }
            Object value = meta.get(key);
            // Values that are not strings are turned into text, so a numeric value 123 becomes
            // "123"; an absent key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用配置项，与meta-data同源
     */
    public static String getConfig(String key) {
        return getMetaData(key);
    }

    /**
     * 应用配置项，与meta-data同源
     */
    public static String getConfigValue(String key) {
        return getMetaData(key);
    }
}
