package com.taobao.alivfssdk.fresco.cache.disk;

/** Stand-in for the storage SDK's DiskStorage: the entries a disk cache holds. */
public interface DiskStorage {
    interface Entry {
        String getId();

        long getTimestamp();

        long getSize();
    }
}
