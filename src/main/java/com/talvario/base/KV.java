/*
 * Key-value store over named SharedPreferences, keeping one instance per name in a static map.
 * getDefault and the no-argument getInstance both resolve to the name "default". Reads return
 * defaultValue when a key is absent. Writes use apply, so they take effect in memory at once and
 * reach disk in the background without reporting failure.
 */
package com.talvario.base;

import android.content.SharedPreferences;

import com.talvario.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class KV implements IKV {

    /**
     * Touched only inside the synchronized static factories, which serialize access to it.
     */
    private static final Map<String, IKV> cache = new HashMap<>();

    private final SharedPreferences prefs;

    private KV(String name) {
        prefs = SharePreferenceUtil.getSharedPreferences2(name);
    }

    public synchronized static IKV getDefault() {
        return getInstance("default");
    }

    public synchronized static IKV getInstance() {
        return getDefault();
    }

    public synchronized static IKV getInstance(String name) {
        // A repeated name returns the same instance, so each named file is opened once per
        // process.
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        KV kv = new KV(name);
        cache.put(name, kv);
        return kv;
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // Per SharedPreferences rules, reading a key stored under another type throws
        // ClassCastException rather than returning the default.
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void clearAll() {
        // Removes every key in this named file only; other names stay intact.
        prefs.edit().clear().apply();
    }

}
