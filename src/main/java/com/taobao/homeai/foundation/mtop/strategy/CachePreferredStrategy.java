/*
 * Serves cached data first and goes to the network only when the cache lookup fails. Both execute
 * paths start with the cache fetch. A cache entry counts as valid for one year of server time.
 * When a network error arrives while a cached object is held, the cached object is delivered in
 * place of the error.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.beanfactory.BeanFactory;
import com.taobao.homeai.beans.IServerTimeManager;
import com.taobao.homeai.foundation.cache.CacheFetcher;
import com.taobao.homeai.foundation.cache.CacheGuarder;
import com.taobao.homeai.foundation.cache.CacheWithTime;
import com.taobao.homeai.foundation.mtop.Callback;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 策略：优先使用缓存，没缓存时再用网络结果
 */
public class CachePreferredStrategy extends CacheNetStrategy implements CacheFetcher.CacheFetcherListener {

    /**
     * One year in milliseconds: 365 × 24 × 3600 = 31,536,000 as an int, then × 1000L gives
     * 31,536,000,000 as a long.
     */
    private static final long PERIOD_OF_VALIDITY = 365 * 24 * 3600 * 1000L;

    public CachePreferredStrategy(CacheGuarder cacheGuarder) {
        super(cacheGuarder);
    }

    @Override
    public void onExecute(IMTOPDataObject request, Callback callback, Class<?> dataClass) {
        this.doFetchCache();
    }

    @Override
    public void onExecute(IMTOPDataObject request, ICacheRemoteBaseListener callback, Class<?> dataClass) {
        this.doFetchCache();
    }

    // 没有缓存，联网
    @Override
    public void onCacheFailed() {
        super.onCacheFailed();
        // The network is used only after the cache reports failure.
        doFetchNetwork();
    }

    //默认一年内的都是有效的
    @Override
    protected boolean isValidCache(CacheWithTime mCacheWithTime) {
        boolean bValid = false;
        if(mCacheWithTime != null && mCacheWithTime.cacheObj != null) {
            IServerTimeManager serverTimeManager = BeanFactory.getBean(IServerTimeManager.class);
            long serverTime = serverTimeManager.getServerTime();
            // Measured against server time, not device time; an entry saved 400 days earlier is
            // about 34.56e9 ms old, which exceeds the limit and is invalid.
            if (serverTime - mCacheWithTime.saveTime < PERIOD_OF_VALIDITY) {
                bValid = true;
            }
        }

        return bValid;
    }

    @Override
    protected boolean onPreHandleDataError() {
        boolean handled = false;
        if(mCacheWithTime != null && mCacheWithTime.cacheObj != null){
            // Returning true makes BaseStrategy skip both error callbacks.
            onCacheFetched(mCacheWithTime.cacheObj);
            handled = true;
        }
        return handled;
    }
}
