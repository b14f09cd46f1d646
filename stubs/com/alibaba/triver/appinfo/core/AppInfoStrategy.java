package com.alibaba.triver.appinfo.core;

/**
 * Stand-in for the mini-app container's app-info strategy: whether an app's info must be loaded
 * before it opens (SYNC_LOAD), may be refreshed in the background (ASYNC_LOAD), or is fresh (NONE).
 */
public enum AppInfoStrategy {
    SYNC_LOAD, ASYNC_LOAD, NONE
}
