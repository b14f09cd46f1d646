package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's remote config service: a value by key, or the default (also as a boolean); the
 * process-cached read is the same read, and a JSON value is the value parsed (null where it is
 * missing or no JSON of that kind).
 */
public interface RVConfigService {

    String getConfig(String key, String defaultValue);

    default String getConfigWithProcessCache(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    default boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig(key, null);
        return value == null ? defaultValue : "true".equalsIgnoreCase(value.trim());
    }

    default JSONArray getConfigJSONArray(String key) {
        try {
            return JSON.parseArray(getConfig(key, null));
        } catch (RuntimeException e) {
            return null;
        }
    }

    default JSONObject getConfigJSONObject(String key) {
        try {
            return JSON.parseObject(getConfig(key, null));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
