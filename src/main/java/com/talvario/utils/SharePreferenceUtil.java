/*
 * Caches one SharedPreferences instance per file name in a static map built on first use, and
 * routes every typed read and write through that cache. Reads fall back to the given default.
 * Writes open a fresh editor per call and apply it.
 */
package com.talvario.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.appinfo.AppGlobals;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SharePreferenceUtil {

    private static Map<String, SharedPreferences> sPreferencesMap;

    public static SharedPreferences getSharedPreferences2(String name) {
        // The class lock makes the null check, lookup and insert one step, so concurrent first
        // calls share one map and one entry per name.
        synchronized(SharePreferenceUtil.class) {
            if (sPreferencesMap == null) {
                sPreferencesMap = new HashMap<>();
            }
            SharedPreferences preferences = sPreferencesMap.get(name);
            if (preferences == null) {
                preferences = AppGlobals.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
                sPreferencesMap.put(name, preferences);
            }
            return preferences;
        }
    }

    public static SharedPreferences.Editor edit2(String name) {
        return getSharedPreferences2(name).edit();
    }
    public static String getString2(String sharedPreferencesName, String key, String defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences2(sharedPreferencesName);
        return sharedPreferences.getString(key, defValue);
    }

    public static boolean getBoolean2(String sharedPreferencesName, String key, boolean defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences2(sharedPreferencesName);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String sharedPreferencesName, String key, boolean value) {
        SharedPreferences.Editor editor = edit2(sharedPreferencesName);
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously without
        // reporting failure. Two puts in a row are two separate edits.
        editor.apply();
    }

    public static void putString(String sharedPreferencesName, String key, String value) {
        SharedPreferences.Editor editor = edit2(sharedPreferencesName);
        editor.putString(key, value);
        editor.apply();
    }

    public static long getLong(String sharedPreferencesName, String key, long defValue) {
        return getSharedPreferences2(sharedPreferencesName).getLong(key, defValue);
    }

    public static void putLong(String sharedPreferencesName, String key, long value) {
        SharedPreferences.Editor editor = edit2(sharedPreferencesName);
        editor.putLong(key, value);
        editor.apply();
    }
}
