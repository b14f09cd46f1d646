/*
 * Caches SharedPreferences per file name in a lazily created map, so repeated lookups of one name
 * reuse the same object. Files are opened in private mode from the application context.
 */
package com.taobao.homeai.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.homeai.AppGlobals;

import java.util.HashMap;
import java.util.Map;

public class LtSharedPreferencesUtil {

    private static Map<String, SharedPreferences> mPreferencesMap;

    /**
     * Synchronized because the map is created and filled lazily and may be reached from several
     * threads.
     */
    public static synchronized SharedPreferences getSharedPreference(String name) {
        if (mPreferencesMap == null) {
            mPreferencesMap = new HashMap<>();
        }

        SharedPreferences sp = mPreferencesMap.get(name);
        if (sp == null) {
            sp = AppGlobals.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
            mPreferencesMap.put(name, sp);
        }

        return sp;
    }

    public static SharedPreferences.Editor edit(String name) {
        SharedPreferences sp = getSharedPreference(name);
        return sp.edit();
    }

    public static void putString(String name,String key,String value) {
        SharedPreferences.Editor editor = edit(name);
        editor.putString(key,value);
        // commit writes synchronously and blocks the caller until the disk write ends. Its success
        // result is ignored.
        editor.commit();
    }

}
