package com.alibaba.android.prefetchx;

import java.util.Map;

/** Stand-in for the PrefetchX library's PrefetchX: its online settings; none are served here, so the defaults hold. */
public class PrefetchX {
    private static final PrefetchX sInstance = new PrefetchX();

    private final GlobalOnlineConfigManager mConfigManager = new GlobalOnlineConfigManager();

    public static PrefetchX getInstance() {
        return sInstance;
    }

    public GlobalOnlineConfigManager getGlobalOnlineConfigManager() {
        return mConfigManager;
    }

    /** The online settings of PrefetchX's parts. */
    public static class GlobalOnlineConfigManager {
        private Map<String, String> mJSModuleConfig;

        /** The JS-module settings, or null before any are loaded. */
        public Map<String, String> getJSModuleConfig() {
            return mJSModuleConfig;
        }

        /** Loads the default settings: the JS-module prefetch is off. */
        public void initDefault() {
            mJSModuleConfig = new java.util.HashMap<>();
            mJSModuleConfig.put("enable", "false");
        }
    }
}
