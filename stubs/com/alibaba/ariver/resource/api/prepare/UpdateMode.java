package com.alibaba.ariver.resource.api.prepare;

/**
 * Stand-in for the mini-app runtime's update mode of an app-info request: in the background
 * (ASYNC), waited for (SYNC_TRY), or waited for and forced (SYNC_FORCE).
 */
public enum UpdateMode {
    ASYNC, SYNC_TRY, SYNC_FORCE
}
