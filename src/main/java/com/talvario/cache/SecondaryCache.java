package com.talvario.cache;

import com.taobao.alivfssdk.cache.AVFSCacheManager;

/**
 * A second file store, apart from the default one, in its own cache module.
 */
class SecondaryCache extends BaseCache {
    private static volatile SecondaryCache mInstance;

    private SecondaryCache() {
        this.remoteCache = AVFSCacheManager.d().a("designer_secondary").getFileCache();
    }

    public static ICache getInstance() {
        if (mInstance == null) {
            synchronized (SecondaryCache.class) {
                if (mInstance == null) {
                    mInstance = new SecondaryCache();
                }
            }
        }
        return mInstance;
    }
}
