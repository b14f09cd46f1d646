package com.talvario.cache;

/**
 * 缓存管理类
 *
 */
public class CacheManager {

    /**
     * Callers pick the default or the secondary cache; both are used through ICache.
     */
    public static ICache getDefaultCache() {
        return DefaultCache.getInstance();
    }

    public static ICache getSecondaryCache() {
        return SecondaryCache.getInstance();
    }

    /**
     * The file store: objects kept in the app's files across launches (the default cache's store).
     */
    public static ICache getFileCache() {
        return DefaultCache.getInstance();
    }

    public static ICache getDBCache() {
        return DBCache.getInstance();
    }
}
