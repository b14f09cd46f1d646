package com.taobao.update.datasource;

/**
 * Stand-in for the app-update SDK's UpdateDataSource, with no update server: a check always finds
 * no newer version, so nothing is downloaded or offered.
 */
public class UpdateDataSource {
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();
    private volatile long lastCheck;

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    /** Returns false: there is no update. */
    public boolean startUpdate(boolean background, boolean userAction) {
        lastCheck = System.currentTimeMillis();
        return false;
    }

    public long getLastCheckTime() {
        return lastCheck;
    }
}
