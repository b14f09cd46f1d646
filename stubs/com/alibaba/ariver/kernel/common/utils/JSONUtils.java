package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's JSON helpers: a boolean of an object that may be null or
 * lack it.
 */
public class JSONUtils {

    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        if (object == null || !object.containsKey(key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : "true".equalsIgnoreCase(String.valueOf(value));
    }
}
