/*
 * Caches SharedPreferences objects by file name and writes single int or long values through them.
 * getSharedPreference builds the map lazily under the class lock, edit wraps it, and the put
 * methods save with apply.
 */
package com.taobao.android.artisan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Designed for Artisan data storage
 *
 */
public class ArtisanSharedPreferencesUtil {

    /**
     * Created on the first lookup and keyed by preferences file name, so each name is resolved
     * through the application context only once.
     */
    private static Map<String, SharedPreferences> mPreferencesMap;

    public static synchronized SharedPreferences getSharedPreference(Context context, String name) {
        if (mPreferencesMap == null) {
            mPreferencesMap = new HashMap<>();
        }
        SharedPreferences preferences = mPreferencesMap.get(name);
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            mPreferencesMap.put(name, preferences);
        }
        return preferences;
    }

    public static SharedPreferences.Editor edit(Context context, String name) {
        SharedPreferences sp = getSharedPreference(context, name);
        return sp.edit();
    }

    public static void putInt(Context context, String name, String key, int value) {
        SharedPreferences.Editor editor = edit(context, name);
        editor.putInt(key, value);
        // apply updates memory at once and writes to disk in the background, so the caller is
        // never told about a failed save.
        editor.apply();
    }

    public static void putLong(Context context, String name, String key, long value) {
        SharedPreferences.Editor editor = edit(context, name);
        editor.putLong(key, value);
        editor.apply();
    }
}
