package com.taobao.taopai.business.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the video editor's query-parameter readers of a launch uri. */
public final class UriSupport {
    private UriSupport() {
    }

    /** "1" or "true" (any case) is true; anything else, or no value, is false. */
    public static boolean parseBool(Uri uri, String key) {
        return parseBool(uri, key, false);
    }

    /** "1"/"true" is true, "0"/"false" is false (any case); otherwise the default. */
    public static boolean parseBool(Uri uri, String key, boolean defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /** Only the words "true"/"false" (any case) count; otherwise the default. */
    public static boolean parseBool2(Uri uri, String key, boolean defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public static int parseInt(Uri uri, String key, int defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value of key read in the radix (e.g. 2 for "011"); the default where it is missing or unreadable. */
    public static int parseInt(Uri uri, String key, int radix, int defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim(), radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The comma-separated values of key, or null where it has none. */
    public static String[] parseTextArray(Uri uri, String key) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split(",");
    }

    public static Map<String, String> getParameters(Uri uri) {
        Map<String, String> map = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
