/*
 * Thin wrapper over CacheManager's memory-then-file lookup; it also keeps a listener whose two
 * callbacks report a fetched cache object or a failure.
 */
package com.taobao.homeai.foundation.cache;

import java.io.Serializable;

public class CacheFetcher {

    private CacheFetcherListener fetcherListener;

    public CacheFetcher(CacheFetcherListener listener) {
        this.fetcherListener = listener;
    }


    public Serializable getCacheWithTime(String cacheKey){
        return CacheManager.getCacheWithTime(cacheKey);
    }


    public interface CacheFetcherListener {
        void onCacheFetched(Serializable cacheObj);

        void onCacheFailed();
    }
}
