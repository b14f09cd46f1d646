/*
 * Copies load settings from the remote config service into AppInfoCenter, once at startup and
 * again each time the service pushes an update. It handles two config groups separately. The
 * app-info sync group supplies a JSON list of important config items, and the common config group
 * supplies sync and async time limits in seconds. init runs both syncs at once, then registers one
 * listener per group that reruns the matching sync. Parse failures are logged, and the values
 * applied earlier stay in place.
 */
package com.alibaba.triver.appinfo.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.List;
import java.util.Map;

public class AppInfoSyncCenter {
    public static final String GROUP_TRIVER_APP_INFO_SYNC = "triver_app_info_sync";
    public static final String KEY_TRIVER_IMPORTANT = "importantList";
    public static final String KEY_TRIVER_MAX_SYNC_SECONDS = "maxSyncSeconds";
    public static final String KEY_TRIVER_MAX_ASYNC_SECONDS = "maxAsyncSeconds";

    /**
     * 初始化时，主动同步云配置
     */
    public static void init(Context context) {

        // Both syncs run before the listeners are registered, so values already present are
        // applied even if no update is ever pushed.
        syncImportantList();
        syncCommonConfig();

        // A failure to register a listener is only logged; the initial sync above has already
        // taken effect.
        try {
            RVProxy.get(IConfigProxy.class).registerListener(GROUP_TRIVER_APP_INFO_SYNC, new IConfigProxy.ConfigListener() {
                @Override
                public void onConfigUpdate(Map<String, String> map) {
                    syncImportantList();
                }
            });
            RVProxy.get(IConfigProxy.class).registerListener("triver_common_config", new IConfigProxy.ConfigListener() {
                @Override
                public void onConfigUpdate(Map<String, String> map) {
                    syncCommonConfig();
                }
            });
        } catch (Throwable t) {
            RVLogger.w(Log.getStackTraceString(t));
        }
    }

    public static void syncImportantList() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup(GROUP_TRIVER_APP_INFO_SYNC);
        // A missing or empty group leaves AppInfoCenter's current config untouched.
        if (configs == null || configs.isEmpty()) {
            return;
        }
        String importantList = configs.get(KEY_TRIVER_IMPORTANT);
        if (!TextUtils.isEmpty(importantList)) {
            try {
                // The value must be a JSON array of ConfigItem objects. Malformed JSON throws and
                // is caught below, and a null parse result is skipped.
                List<AcceleratorConfig.ConfigItem> configList = JSON.parseObject(importantList, new TypeReference<List<AcceleratorConfig.ConfigItem>>() {
                });
                if (configList != null) {
                    AppInfoCenter.updateConfig(configList);
                }
            } catch (Exception e) {
                RVLogger.e("AppInfoCenter", "updateConfig parse error", e);
            }
        }
    }

    public static void syncCommonConfig() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if (configs == null || configs.isEmpty()) {
            return;
        }
        try {
            // -1 marks a limit that is absent from the config. Both values are always passed on
            // together, so updateLoadSeconds gets absence as -1 rather than never being called.
            long maxAsyncTime = -1L;
            String maxAsyncTimeStr = configs.get(KEY_TRIVER_MAX_ASYNC_SECONDS);
            String maxSyncTimeStr = configs.get(KEY_TRIVER_MAX_SYNC_SECONDS);
            if (!TextUtils.isEmpty(maxAsyncTimeStr)) {
                // A non-numeric value throws NumberFormatException, which stops the whole update,
                // so neither limit is applied even if the other one was valid.
                maxAsyncTime = Long.parseLong(maxAsyncTimeStr);
            }
            long maxSyncTime = -1L;
            if (!TextUtils.isEmpty(maxSyncTimeStr)) {
                maxSyncTime = Long.parseLong(maxSyncTimeStr);
            }
            AppInfoCenter.updateLoadSeconds(maxSyncTime, maxAsyncTime);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "updateLoadSeconds error", e);
        }
    }

}
