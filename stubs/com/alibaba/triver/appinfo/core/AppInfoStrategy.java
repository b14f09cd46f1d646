package com.alibaba.triver.appinfo.core;

/**
 * Stand-in for the mini-app container's app-info strategy: whether an app's info must be loaded
 * before it opens (SYNC_LOAD), may be refreshed in the background (ASYNC_LOAD), or is fresh (NONE);
 * each has the name a start parameter gives it ("syncload", "asyncload", "none").
 */
public enum AppInfoStrategy {
    SYNC_LOAD("syncload"), ASYNC_LOAD("asyncload"), NONE("none");

    private final String mName;

    AppInfoStrategy(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
