package com.alibaba.ariver.commonability.map.app.core;

/**
 * Keeps, for the process, the newest location fix that any map has shown (nothing in the map layer
 * reads it back yet).
 */
public class StorageCache {
    public static final StorageCache INSTANCE = new StorageCache();

    private volatile H5MapLocation location;

    private StorageCache() {
    }

    public void saveLocation(H5MapLocation location) {
        if (location != null) {
            this.location = location;
        }
    }
}
