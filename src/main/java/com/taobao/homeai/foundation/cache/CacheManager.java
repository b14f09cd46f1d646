/*
 * Two-tier cache of CacheWithTime envelopes: a process-wide ConcurrentHashMap sits in front of the
 * AVFS file cache of module IHOME_CACHE. Reads try memory first and fall back to the file, copying
 * any file hit into memory so the next read of that key skips the file. Writes stamp the data with
 * server time and store it in memory before the file, so memory holds it even when the file write
 * fails. Every lookup and write catches its own exceptions, logs them and returns null or false
 * instead.
 */
package com.taobao.homeai.foundation.cache;

import android.text.TextUtils;

import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.homeai.foundation.utils.LtTimeUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    /**
     * Shared by all callers; nothing here removes entries, so a key keeps its last value until it
     * is overwritten.
     */
    private static ConcurrentHashMap<String, CacheWithTime> memoryCache = new ConcurrentHashMap<String, CacheWithTime>(32);

    final static Integer CACHE_SHOWING = 1;
    /**
     * Separate from memoryCache; within this class it is only sized in a log line and cleared.
     */
    static ConcurrentHashMap<String, Integer> cacheMap = new ConcurrentHashMap<String, Integer>(32);

    // 内存缓存
    public static CacheWithTime getMemoryCache(String cacheKey) {
        try {
            // Null and empty keys count as misses, which also keeps a null key away from
            // ConcurrentHashMap, which rejects it.
            if (TextUtils.isEmpty(cacheKey)) {
                return null;
            }
            CacheWithTime cacheTimeObj = memoryCache.get(cacheKey);
            if (cacheTimeObj != null) {
                LtLogUtils.Logd("CacheManager", "get cache from memory. key = " + cacheKey);
                return cacheTimeObj;
            }
        } catch (Exception e) {
            LtLogUtils.Logd("CacheManager", "get memory cache failed, key is " + cacheKey + ", exception is " + e.toString());
        }
        return null;
    }

    // 文件缓存
    public static CacheWithTime getFileCache(String cacheKey) {
        try {
            if (TextUtils.isEmpty(cacheKey)) {
                return null;
            }
            long begintime = System.nanoTime();
            Object fileObj = AVFSCacheManager.getInstance().cacheForModule("IHOME_CACHE")
                                      .setClassLoader(CacheManager.class.getClassLoader())
                                      .getFileCache().objectForKey(cacheKey);
            // A null result or an object of another type counts as a miss and is not copied into
            // memory.
            if (fileObj instanceof CacheWithTime) {
                // 将文件缓存数据存到内存
                memoryCache.put(cacheKey, (CacheWithTime) fileObj);
                LtLogUtils.Logd("CacheManager", "get cache from file, key = " + cacheKey);
                // Elapsed time uses integer division, so 2,500,000 ns is logged as 2 ms.
                LtLogUtils.Loge("第一",((System.nanoTime() - begintime)/1000000) +"ms读缓存耗时");
                return (CacheWithTime) fileObj;
            }
        } catch (Exception e) {
            LtLogUtils.Logd("CacheManager", "get cache file failed, key is " + cacheKey + ", exception is " + e.toString());
        }
        return null;
    }

    //获取缓存
    public static CacheWithTime getCacheWithTime(String cacheKey) {
        CacheWithTime cacheObj = getMemoryCache(cacheKey);
        if (cacheObj == null) {
            cacheObj = getFileCache(cacheKey);
        }
        return cacheObj;
    }

    //缓存数据
    public static boolean putCacheWithTime(String cacheKey, Serializable data) {
        boolean setResult = false;
        try {
            CacheWithTime wrapperCache = new CacheWithTime();
            wrapperCache.saveTime = LtTimeUtils.getServerTime();
            wrapperCache.cacheObj = data;

            // A null key throws here, is caught below and yields false with nothing stored.
            memoryCache.put(cacheKey, wrapperCache);

            // The result reflects only the file write; memory is already updated whatever it
            // returns.
            setResult = AVFSCacheManager.getInstance().cacheForModule("IHOME_CACHE")
                    .getFileCache().setObjectForKey(cacheKey, wrapperCache);
        } catch (Exception e) {
            LtLogUtils.Logd("CacheManager", "put cache failed, key is " + cacheKey + ", data is " + data + ", exception is " + e.getMessage());
        }
        return setResult;
    }

    public static void handleCacheShowedAll() {
        LtLogUtils.Logd("CacheManager", "handleCacheShowedAll, size = " + cacheMap.size());
        cacheMap.clear();
    }

}
