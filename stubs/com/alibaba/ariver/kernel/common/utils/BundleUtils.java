package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Stand-in for the mini-app runtime's bundle helpers: a value of a bundle that may be null, as a
 * string, an int, a double or a boolean, with a default, or a parcelable (null when absent or of
 * another kind).
 */
public class BundleUtils {

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, null);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static double getDouble(Bundle bundle, String key, double defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : "true".equalsIgnoreCase(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return (T) bundle.getParcelable(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** A copy of the bundle (an empty bundle for none). */
    public static Bundle clone(Bundle bundle) {
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /** The bundle's entries as a JSON object (an empty one for no bundle). */
    public static com.alibaba.fastjson.JSONObject toJSONObject(Bundle bundle) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                object.put(key, value instanceof Bundle ? toJSONObject((Bundle) value) : value);
            }
        }
        return object;
    }
}
