package com.alibaba.ariver.kernel.common.storage;

/**
 * Stand-in for the mini-app runtime's key-value storage proxy of apps: a value by app id and key,
 * and removing it (the host registers it).
 */
public interface KVStorageProxy {

    String getString(String appId, String key);

    void remove(String appId, String key);

    /** Keeps a value by app id and key (an implementation that keeps nothing ignores it). */
    default void putString(String appId, String key, String value) {
    }
}
