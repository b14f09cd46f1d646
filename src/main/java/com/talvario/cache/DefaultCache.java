package com.talvario.cache;

/**
 * The app's default cache: the file store of the "designer" cache module.
 */
class DefaultCache extends BaseCache {
    private static volatile DefaultCache mInstance;

    private DefaultCache() {
        this.remoteCache = designerCache.getFileCache();
    }

    public static ICache getInstance() {
        if (mInstance == null) {
            synchronized (DefaultCache.class) {
                if (mInstance == null) {
                    mInstance = new DefaultCache();
                }
            }
        }
        return mInstance;
    }
}
