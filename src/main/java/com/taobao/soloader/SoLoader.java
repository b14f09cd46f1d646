/*
 * Entry point that starts ConfigManager once per process and forwards update-config payloads to
 * it.
 */
package com.taobao.soloader;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

public class SoLoader {
    public static final String TAG = "SoLoader";
    public static volatile boolean initialized;

    public static void initialize(final Application app) {
        // The flag is set only after the null check, so a call with a null app leaves a later call
        // free to initialize.
        if (initialized) return;
        if (app == null) {
            LogUtils.logError("soLoader init failed cause app is null");
            return;
        }
        initialized = true;
        SoLoaderUtils.runWithTiming(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().init(app);
            }
        }, "soLoader init");
    }


    public static void updateConfig(JSONObject updateDataRoot) {
        ConfigManager.getInstance().updateRemoteConfig(updateDataRoot);
    }

}
