package com.ali.user.open.core.config;

/** Stand-in for the member SDK's ConfigManager: keeps the app-key index and the sid-to-gateway switch. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static volatile int appKeyIndex;
    private static volatile int dailyAppKeyIndex;
    private volatile boolean registerSidToMtopDefault = true;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static void setAppKeyIndex(int index, int dailyIndex) {
        appKeyIndex = index;
        dailyAppKeyIndex = dailyIndex;
    }

    public static int getAppKeyIndex() {
        return appKeyIndex;
    }

    public void setRegisterSidToMtopDefault(boolean value) {
        registerSidToMtopDefault = value;
    }

    public boolean isRegisterSidToMtopDefault() {
        return registerSidToMtopDefault;
    }
}
