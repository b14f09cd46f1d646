/** Stand-in for the on-device AI SDK's OrangeSwitchManager: its remote switches, off until the host sets them (no remote config here). */
package com.tmall.android.dai.internal.config;

public class OrangeSwitchManager {
    private static final OrangeSwitchManager INSTANCE = new OrangeSwitchManager();

    private volatile boolean modelNameExcludedFromCacheKey;

    public static OrangeSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isModelNameExcludedFromCacheKey() {
        return modelNameExcludedFromCacheKey;
    }

    public void setModelNameExcludedFromCacheKey(boolean excluded) {
        this.modelNameExcludedFromCacheKey = excluded;
    }
}
