package com.alibaba.triver.appinfo.core;

/**
 * Stand-in for the mini-app container's app-info loading settings: how long (seconds) a stored app
 * info may be used before it must be loaded again (max sync) and before it is refreshed in the
 * background (max async; 1800 unless set).
 */
public class AcceleratorConfig {

    private long maxSyncTime = 86400L;
    private long maxAsyncTime = 1800L;

    public long getMaxSyncTime() {
        return maxSyncTime;
    }

    public void setMaxSyncTime(long maxSyncTime) {
        this.maxSyncTime = maxSyncTime;
    }

    public long getMaxAsyncTime() {
        return maxAsyncTime;
    }

    public void setMaxAsyncTime(long maxAsyncTime) {
        this.maxAsyncTime = maxAsyncTime;
    }

    /** One app's own loading setting. */
    public static class ConfigItem {
        public String appId;
        public long maxSyncTime;
        public long maxAsyncTime;
    }
}
