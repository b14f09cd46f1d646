/*
 * Process-wide cache for prefetched results, keyed by caller-chosen strings, with an optional wait
 * for loads that are still in flight. A producer marks a key as loading through
 * setCacheStatus2(key, true), which registers a one-count latch. Later, saveCache2 stores the
 * entry and clears that loading state, which releases any waiters. getCacheSync2 waits on the
 * latch for up to the timeout, then reads the entry, checking expiry for reusable entries and
 * consuming single-use ones. Both maps are concurrent, so producers and readers can run on
 * different threads.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 统一管理小程序进程级的缓存,缓存key为调用方定义
 */
public class TriverDataPrefetchCache {

    /**
     * key为调用方定义的key
     * 值为该key对应的返回结果
     */
    private Map<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    /**
     * Volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    private static volatile TriverDataPrefetchCache instance;

    /**
     * A key is present only while its load is in progress; its latch is counted down once the load
     * is finished.
     */
    private Map<String, CountDownLatch> loadingLatches = new ConcurrentHashMap<String,CountDownLatch>();

    /**
     * The first check skips the lock once the instance exists; the re-check under the class lock
     * ensures only one instance is created.
     */
    public static TriverDataPrefetchCache getInstance() {
        if (instance == null) {
            synchronized (TriverDataPrefetchCache.class) {
                if (instance == null) {
                    instance = new TriverDataPrefetchCache();
                }
            }
        }
        return instance;
    }

    /**
     * 自定义内部类,缓存中的一条数据
     */
    static class CacheEntry {
        /**
         * 这条数据是否可多次使用
         */
        public boolean reusable;

        /**
         * 有效期,单位秒
         */
        public long timeoutSeconds;

        /**
         * 预请求返回的结果
         */
        public TriverDataPrefetchResult result;

        /**
         * 创建时间
         */
        public long createTime;
    }

    /**
     * 判断缓存是否正在加载。
     */
    public boolean isLoading(String key) {
        // True only between setCacheStatus2(key, true) and the next saveCache2 or
        // setCacheStatus2(key, false) for that key.
        return loadingLatches.containsKey(key);
    }

    /**
     * 同步{@link CacheResult}, 只要缓存没加载出来,就阻塞等待缓存
     * @param key key
     * @param timeout 等待超时时间
     * @return CacheResult cacheResult.success==true 命中缓存,否则为未命中
     */
    public CacheResult getCacheSync2(String key, int timeout) {
        RVLogger.d("TDataPrefetch.Cache", "getCacheSync() called with: cacheKey = [" + key + "] with timeout = " + timeout);
        CacheResult cacheResult = new CacheResult();
        if (isLoading(key)) {
            try {
                // The latch may have been removed since isLoading returned; a null latch means the
                // load already finished, so the code goes straight to the lookup.
                CountDownLatch latch = loadingLatches.get(key);
                // The timeout is in milliseconds; await returns false if the load did not finish
                // in time.
                if (latch != null && !latch.await(timeout, TimeUnit.MILLISECONDS)) {
                    RVLogger.e("TDataPrefetch.Cache", "getCacheSync fail time out");
                    cacheResult.success = false;
                    cacheResult.errorType = CacheResult.ERROR_TIMEOUT;
                    return cacheResult;
                }
            } catch (InterruptedException e) {
                // After an interrupt, the method still goes on to the lookup below.
                RVLogger.e("TDataPrefetch.Cache", "getCacheSync InterruptedException", e);
            }
        }
        CacheEntry cacheEntry = entries.get(key);

        if (cacheEntry != null) {
            if (cacheEntry.reusable) {
                //如果是缓存多次使用,判断缓存是否在有效期内
                if (cacheEntry.timeoutSeconds > 0 && (System.currentTimeMillis() - cacheEntry.createTime) > (cacheEntry.timeoutSeconds*1000)) {
                    //命中已过期的缓存
                    entries.remove(key);
                    // Expiry example: with timeoutSeconds 5 and an entry created 6000 ms ago, 6000
                    // > 5000, so the entry is dropped and ERROR_INVALID is returned. A
                    // timeoutSeconds of 0 or less never expires.
                    cacheResult.success = false;
                    cacheResult.errorType = CacheResult.ERROR_INVALID;
                    RVLogger.d("TDataPrefetch.Cache", "getCacheSync fail invalid end = [" + key + "]");
                    return cacheResult;
                }
                cacheResult.success = true;
                cacheResult.data = cacheEntry.result;
                RVLogger.d("TDataPrefetch.Cache", "getCacheSync success end = [" + key + "]");
                return cacheResult;
            } else {
                //反之则直接删除,并取值返回
                if (!((ConcurrentHashMap<String, CacheEntry>) entries).remove(key, cacheEntry)) {
                    // The two-argument remove succeeds only if the map still holds this exact
                    // entry. If another reader already took it, or a newer save replaced it, this
                    // reader gets ERROR_EMPTY, so each single-use entry reaches at most one
                    // reader.
                    cacheResult.success = false;
                    cacheResult.errorType = CacheResult.ERROR_EMPTY;
                    RVLogger.d("TDataPrefetch.Cache", "getCacheSync fail empty end = [" + key + "]");
                    return cacheResult;
                }
                cacheResult.success = true;
                cacheResult.data = cacheEntry.result;
                RVLogger.d("TDataPrefetch.Cache", "getCacheSync success end = [" + key + "]");
                return cacheResult;
            }
        }

        //未命中
        cacheResult.success = false;
        // Reached when no entry exists after the optional wait, for example when the key was never
        // saved or was already consumed.
        cacheResult.errorType = CacheResult.ERROR_EMPTY;
        RVLogger.d("TDataPrefetch.Cache", "getCacheSync fail empty end = [" + key + "]");
        return cacheResult;
    }

    /**
     * 存入预请求缓存,对于多次可用的,超时时间以存入时间计算
     * @param key 调用方定义的key,与读取时key的值相同
     * @param reusable 是否多次可用
     * @param timeout 从存入时计算,缓存多少秒后失效
     * @param result 预请求返回的结果
     */
    public void saveCache2(String key, boolean reusable, long timeout, TriverDataPrefetchResult result) {
        RVLogger.d("TDataPrefetch.Cache", "saveCache() called with: cacheKey = [" + key + "], reusable = [" + reusable + "]"
                + ", timeout = [" + timeout + "]");
        //创建一个新的缓存条目
        CacheEntry entry = new CacheEntry();
        entry.result = result;
        entry.reusable = reusable;
        entry.timeoutSeconds = timeout;
        // Stored in milliseconds, while timeoutSeconds stays in seconds; getCacheSync2 multiplies
        // it by 1000 before comparing.
        entry.createTime = System.currentTimeMillis();

        //存入缓存中
        entries.put(key, entry);

        // This must come after the put, so readers woken by the latch find the new entry.
        setCacheStatus2(key, false);
    }

    /**
     * 手动设置对应key的状态为正在加载或已加载
     * @param key 调用方定义的key,与读取时key的值相同
     * @param isLoading 加载中或加载完成
     */
    public void setCacheStatus2(String key, boolean isLoading) {
        RVLogger.d("TDataPrefetch.Cache", "setCacheStatus() called with: cacheKey = [" + key + "], isLoading = [" + isLoading + "]");
        // putIfAbsent keeps any existing latch, so threads already waiting on it are still
        // released if loading is marked twice.
        if (isLoading) {
            ((ConcurrentHashMap<String, CountDownLatch>) loadingLatches).putIfAbsent(key, new CountDownLatch(1));
        } else {
            // Removing the latch before counting it down makes isLoading false, then wakes every
            // thread blocked in getCacheSync2 for this key.
            CountDownLatch latch = loadingLatches.remove(key);
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * 标识getCacheSync返回结果的bean
     */
    public static class CacheResult {

        /**
         * 读取缓存失败时,错误信息:
         * 缓存过期了
         */
        public static final int ERROR_INVALID = 1;

        /**
         * 读取缓存失败时,错误信息:
         * 缓存中没有对应的数据
         */
        public static final int ERROR_EMPTY = 2;

        /**
         * 读取缓存失败时,错误信息:
         * 由于读取预请求超时导致读取失败
         */
        public static final int ERROR_TIMEOUT = 3;


        /**
         * 是否读取成功
         */
        boolean success = false;

        /**
         * 读取失败时,对应的错误信息,静态常量,对应上面的ERROR_*
         */
        int errorType = 0;

        /**
         * 缓存中存的结果
         */
        Object data = null;
    }
}
