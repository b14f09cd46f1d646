package com.taobao.application.common.impl;

import com.taobao.application.common.ApmManager;

/**
 * Stand-in for the app performance monitor's AppPreferencesImpl: writes the monitor's switches
 * into its preferences (the ones ApmManager.getAppPreferences reads).
 */
public class AppPreferencesImpl {
    private static final AppPreferencesImpl INSTANCE = new AppPreferencesImpl();

    public static AppPreferencesImpl getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        ApmManager.getAppPreferences().edit().putBoolean(key, value).apply();
    }
}
