/*
 * A process-wide singleton that keeps one synchronized holder pool per template key. Each pool is
 * created lazily on first request and holds at most six holders.
 */
package com.taobao.android.bifrost.refresh.viewhold;

import android.support.annotation.NonNull;

import com.taobao.android.bifrost.core.Pools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TBViewHolderPool {

    private Map<String, Pools.Pool<TBViewHolder>> mViewPools = new ConcurrentHashMap<>();
    public static final int MAX_POOL_SIZE = 6;

    private TBViewHolderPool() {
    }

    public static TBViewHolderPool getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder-class idiom: the instance is built when getInstance first touches this class, and
     * class loading makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final TBViewHolderPool instance = new TBViewHolderPool();
    }



    /**
     * Synchronized so that two first requests for the same template get one shared pool, rather
     * than each creating and storing its own.
     */
    public synchronized Pools.Pool getViewPool(@NonNull String template) {
        Pools.Pool<TBViewHolder> pool = mViewPools.get(template);
        if (pool == null) {
            pool = new Pools.SynchronizedPool<>(MAX_POOL_SIZE);
            mViewPools.put(template, pool);
        }
        return pool;
    }

}
