package com.talvario.cache;

/**
 * 缓存基本接口
 *
 */
public interface ICache {
    /**
     * T is inferred at the call site and is not checked here.
     */
    public <T> T get(String key);

    public void remove(String key);

    public <T> void put(String key, T value);

    /**
     * The same store under the names most callers use.
     */
    default Object getCache(String key) {
        return get(key);
    }

    default void setCache(String key, Object value) {
        put(key, value);
    }

    /**
     * Stores the value off the calling thread; a later read may still see the old value.
     */
    default void setCacheAsync(String key, Object value) {
        new Thread(() -> put(key, value), "cache-put").start();
    }

    default void removeCache(String key) {
        remove(key);
    }
}
