/**
 * Stand-in for the ad SDK's SharedPreferencesUtils: the SDK's own key-value store (the
 * application's SharedPreferences file "alimama_sdk").
 */
package com.taobao.alimama.io;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.tao.Globals;

public class SharedPreferencesUtils {
    private static final String NAME = "alimama_sdk";

    private static SharedPreferences prefs() {
        Application app = Globals.getApplication();
        return app == null ? null : app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
