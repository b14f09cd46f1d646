/*
 * Reads map settings from the config service held in MapSDKProxyPool, falling back to null or a
 * caller default when that service is missing. String values come from getConfig, allow-lists from
 * a JSON array, and per-tag switches and numbers from a JSON object in which a tag entry overrides
 * "default". Each call fetches the service again, so nothing is cached here.
 */
package com.alibaba.ariver.commonability.map.api.uitls;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 配置
 */
public class RVMapConfigUtils {

    /**
     * Uses the process-cached lookup with a null default, so a null result means either no service
     * or no configured value.
     */
    public static String getConfig(String key) {
        String value = null;
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configServiceProxy.get();
        if (configService != null) {
            value = configService.getConfigWithProcessCache(key, null);
        }
        return value;
    }

    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        // Example: with default true, a value "yes" gives true; with default false, the same "yes"
        // gives false.
        String configValue = getConfig(key);
        // default true: only "0" turns it off; default false: only "1" turns it on
        return configValue == null ? defaultValue : (defaultValue ? !"0".equals(configValue) : "1".equals(configValue));
    }

    public static boolean isConfigAllowed(String configKey, String recordKey) {
        JSONArray configurationJSONArray = getConfigJSONArray(configKey);
        // An "all" entry admits every record key, even an empty one; a missing array admits none.
        return configurationJSONArray != null && ((!TextUtils.isEmpty(recordKey) && configurationJSONArray.contains(recordKey))
                || configurationJSONArray.contains("all"));
    }

    /**
     * 获取开关类配置值
     * 配置定义：{"default": 0/1, "tag": 0/1}，-1表示没有命中，tag优先于default
     */
    public static boolean getConfigSwitch(String configKey, String tag, boolean defaultValue) {
        int configValue = -1;
        JSONObject configJSONObject = getConfigJSONObject(configKey);
        if (configJSONObject != null) {
            if (!TextUtils.isEmpty(tag)) {
                // A tag that is absent or set to -1 falls through to the "default" entry.
                configValue = JSONUtils.getInt(configJSONObject, tag, -1);
            }
            if (configValue == -1) {
                configValue = JSONUtils.getInt(configJSONObject, "default", -1);
            }
        }

        // Only 1 means on, so a configured 0 or 2 both give false rather than the caller default.
        return configValue != -1 ? configValue == 1 : defaultValue;
    }

    /**
     * 获取数值类配置值
     * 配置定义：{"key1": xxx, "key2": xxx}
     */
    public static int getConfigInt(String configKey, String tag, int defaultValue) {
        int configValue = Integer.MIN_VALUE;
        JSONObject configJSONObject = getConfigJSONObject(configKey);
        if (configJSONObject != null) {
            // Example: {"default": 5, "a": 3} gives 3 for tag "a", 5 for tag "b", and defaultValue
            // when the object is missing.
            if (!TextUtils.isEmpty(tag) && configJSONObject.containsKey(tag)) {
                configValue = JSONUtils.getInt(configJSONObject, tag, Integer.MIN_VALUE);
            }
            if (configValue == Integer.MIN_VALUE && configJSONObject.containsKey("default")) {
                configValue = JSONUtils.getInt(configJSONObject, "default", Integer.MIN_VALUE);
            }
        }

        return configValue != Integer.MIN_VALUE ? configValue : defaultValue;
    }

    public static JSONArray getConfigJSONArray(String key) {
        JSONArray array = null;
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configServiceProxy.get();
        if (configService != null) {
            // Unlike getConfig, this and getConfigJSONObject use the service's typed getters
            // rather than the process-cached string lookup.
            array = configService.getConfigJSONArray(key);
        }
        return array;
    }

    public static JSONObject getConfigJSONObject(String key) {
        JSONObject object = null;
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configServiceProxy.get();
        if (configService != null) {
            object = configService.getConfigJSONObject(key);
        }
        return object;
    }
}
