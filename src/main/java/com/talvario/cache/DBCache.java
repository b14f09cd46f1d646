/*
 * Lazily creates one shared DBCache whose remoteCache comes from designerCache.getSQLiteCache(),
 * using double-checked locking on a volatile field.
 */
package com.talvario.cache;

class DBCache extends BaseCache {
    private static volatile DBCache mInstance;
    
    private DBCache() {
        this.remoteCache = designerCache.getSQLiteCache();
    }
    
    public static ICache getInstance() {
        if (mInstance == null) {
            synchronized (DBCache.class) {
                if (mInstance == null) {
                    mInstance = new DBCache();
                }
            }
        }
        return mInstance;
    }
}
