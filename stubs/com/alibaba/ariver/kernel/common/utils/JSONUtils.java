package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's JSON helpers: a boolean, an int or a string of an object that
 * may be null or lack it, whether it has a key, and an object as a bundle or into a map.
 */
public class JSONUtils {

    /** Whether an object that may be null has the key. */
    public static boolean contains(JSONObject object, String key) {
        return object != null && object.containsKey(key);
    }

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

    /** An int of an object that may be null or lack it; a value that is no number gives the default. */
    public static int getInt(JSONObject object, String key, int defaultValue) {
        if (object == null || !object.containsKey(key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A string of an object that may be null or lack it (null then); other values as text. */
    public static String getString(JSONObject object, String key) {
        if (object == null || !object.containsKey(key)) {
            return null;
        }
        Object value = object.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * A bundle of an object's values: strings, booleans, whole and decimal numbers as such, other
     * values (nested objects, arrays) as their JSON text; an empty bundle for null.
     */
    public static android.os.Bundle toBundle(JSONObject object) {
        android.os.Bundle bundle = new android.os.Bundle();
        if (object == null) {
            return bundle;
        }
        for (java.util.Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
            } else {
                bundle.putString(entry.getKey(), com.alibaba.fastjson.JSON.toJSONString(value));
            }
        }
        return bundle;
    }

    /** Puts the object's entries into the given map (nothing for no object) and returns the map. */
    public static <T> java.util.Map<String, T> jsonToMap(JSONObject object, java.util.Map<String, T> map) {
        if (object != null && map != null) {
            for (java.util.Map.Entry<String, Object> entry : object.entrySet()) {
                @SuppressWarnings("unchecked")
                T value = (T) entry.getValue();
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }

    public static int getInt(JSONObject object, String key) {
        return getInt(object, key, 0);
    }

    /** The object under the key, or the default where there is none or it is no object. */
    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        if (object == null || key == null) {
            return defaultValue;
        }
        Object value = object.get(key);
        return value instanceof JSONObject ? (JSONObject) value : defaultValue;
    }

    /** The JSON object the text holds, or null when it holds none. */
    public static JSONObject parseObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return com.alibaba.fastjson.JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
