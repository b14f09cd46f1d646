/*
 * Fills launch parameters for SDK initializers into one static map and returns that same map.
 * "InitLoginParam" refreshes only the three session keys; "InitBasicParam" writes the full basic
 * set, including those session keys read fresh from Login. Keys from earlier calls stay in place
 * and later calls overwrite them; any other name returns the map unchanged.
 */
package com.talvario.launcher;

import android.taobao.mulitenv.EnvironmentSwitcher;

import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.utils.AppUtil;
import com.ta.utdid2.device.UTDevice;
import com.taobao.login4android.Login;

import java.util.HashMap;

public class LauncherParam {
    /**
     * Initial capacity 25; the map is never cleared.
     */
    private static final HashMap<String, Object> params = new HashMap<>(25);

    public static HashMap<String, Object> getLaunchParams(String name) {
        if ("InitLoginParam".equals(name)) {
            params.put("checkSessionInvalid", Login.checkSessionValid());
            params.put("sid", Login.getSid());
            params.put("userId", Login.getUserId());
        }
        // The flags, keys and identifiers here are fixed or read from AppPackageInfo, UTDevice and
        // EnvironmentSwitcher at the moment of the call.
        if ("InitBasicParam".equals(name)) {

            params.put("isDebuggable", false);

            params.put("process", AppUtil.getProcessName(AppGlobals.getApplication().getApplicationContext()));
            params.put("packageName", AppPackageInfo.getPackageName2());
            params.put("ttid",AppPackageInfo.getIdentity());

            params.put("isNextLaunch", true);

            params.put("appVersion", AppPackageInfo.getVersionName());
            params.put("deviceId", UTDevice.getUtdid(AppGlobals.getApplication()));

            params.put("envIndex", EnvironmentSwitcher.a());
            // 获取EnvironmentSwitcher 的projectId 字段
            params.put("projectId", EnvironmentSwitcher.c());

            params.put("onlineAppKey", "APP_KEY_PLACEHOLDER");
            params.put("preAppKey", "APP_KEY_PLACEHOLDER");
            params.put("constantAppkey", AppPackageInfo.getEnvKey());
            params.put("dailyAppkey", "");

            params.put("isUserTracklogEnable", true);
            params.put("isMiniPackage", false);

            // Same three session keys as the login branch, so a basic call also refreshes them.
            params.put("checkSessionInvalid", Login.checkSessionValid());
            params.put("sid", Login.getSid());
            params.put("userId", Login.getUserId());

            params.put("ngLaunch", true);

        }
        return params;
    }
}
