package com.alibaba.triver.kit.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's key-value store: the app's shared preferences
 * "triver_kit_sp" (a store in memory until the host has told its application); c is getBoolean.
 */
public class SPUtils {

    private static final Map<String, Object> sMemory = new HashMap<>();

    private static SharedPreferences prefs() {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment == null ? null : environment.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("triver_kit_sp", Context.MODE_PRIVATE);
    }

    public static synchronized boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        Object value = sMemory.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static boolean c(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static synchronized void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static synchronized int getInt(String key, int defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        Object value = sMemory.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static synchronized void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static synchronized long getLong(String key, long defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        }
        Object value = sMemory.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static synchronized void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static synchronized void remove(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
        sMemory.remove(key);
    }
}
