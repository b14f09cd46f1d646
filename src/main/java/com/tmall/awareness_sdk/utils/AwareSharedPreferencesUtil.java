/*
 * Caches one SharedPreferences instance per file name and wraps typed reads and writes on it.
 * Every helper goes through getSharedPreference, so a file is opened from the application context
 * once and later calls reuse the cached object.
 */
package com.tmall.awareness_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AwareSharedPreferencesUtil {
    /**
     * Created lazily on first lookup and accessed only inside the synchronized getter.
     */
    private static Map<String, SharedPreferences> mPreferencesMap;
    public synchronized static SharedPreferences getSharedPreference(Context context, String name) {
        if (mPreferencesMap == null) {
            mPreferencesMap = new HashMap<String, SharedPreferences>();
        }
        SharedPreferences ret = mPreferencesMap.get(name);
        if (ret == null) {
            // Opened through the application context, so the cached instance is not bound to the
            // lifetime of the caller's context.
            ret = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            mPreferencesMap.put(name,ret);
        }
        return ret;
    }
    public static SharedPreferences.Editor edit(Context context, String name){
        SharedPreferences sp = getSharedPreference(context, name);
        return sp.edit();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        SharedPreferences sp = getSharedPreference(context, name);
        return sp.getInt(key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        SharedPreferences.Editor editor = edit(context, name);
        editor.putInt(key, value);
        // apply queues the disk write in the background and returns at once.
        editor.apply();
    }

    public static void putStringSet(Context context, String name, String key, @Nullable Set<String> values) {
        SharedPreferences.Editor editor = edit(context, name);
        editor.putStringSet(key, values);
        editor.apply();
        // commit then writes synchronously on the calling thread, and its boolean result is
        // discarded.
        editor.commit();
    }

    public static Set<String> getStringSet(Context context, String name, String key, @Nullable Set<String> defValues) {
        SharedPreferences sp = getSharedPreference(context, name);
        return sp.getStringSet(key, defValues);
    }
}
