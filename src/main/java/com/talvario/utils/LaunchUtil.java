/*
 * Keeps a first-launch flag in the KV store named KEY_APP_LAUNCH_INFO. Reading falls back to true
 * when the key is absent or the store throws, while writing lets any exception propagate.
 */
package com.talvario.utils;

import com.talvario.base.KV;
import com.talvario.log.DesignerLog;

/**
 * 描述:启动辅助类
 */
public class LaunchUtil {

    public static final String KEY_APP_LAUNCH_INFO = "app_launch_info";
    public static final String KEY_FIRST_LAUNCH = "first_launch";

    public static boolean isFirstLaunch() {
        boolean isFirst = true;
        try {
            isFirst = KV.getInstance(KEY_APP_LAUNCH_INFO).getBoolean(KEY_FIRST_LAUNCH, true);
        } catch (Exception e) {
            DesignerLog.info("LaunchUtil", "exception occurred in firstLaunch: " + e.getMessage());
        }
        return isFirst;
    }

    public static void setFirstLaunch(boolean isFirstLaunch) {
        KV.getInstance(KEY_APP_LAUNCH_INFO).putBoolean(KEY_FIRST_LAUNCH, isFirstLaunch);
    }
}
