/*
 * Keeps recent MTOP responses in memory, keyed by API name, so a later request with the same API,
 * version and parameters can be answered without a network call. cacheResponse writes a response
 * and its capped lifetime into two parallel LRU caches of 20 entries each. getCachedResponse first
 * waits briefly on any matching prefetch lock, then checks that the entry exists, is still within
 * its lifetime and matches the request, in that order. Parameter matching compares JSON values
 * structurally and skips keys in the cached request's ignore list. All state is static and shared
 * by every caller.
 */
package com.alibaba.triver.prefetch.mtop;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MtopRequestCache {

    public static final String TAG = "MtopRequestCache";
    /**
     * 可以进行预消耗操作的锁缓存
     */
    private static ConcurrentHashMap<String, PrefetchEntry> prefetchLocks = new ConcurrentHashMap<>();
    /**
     * 请求结果缓存存储
     * key:request#api
     * value: Pair.first : requestParams请求参数
     *        Pair.second : result 请求结果
     */
    private static LruCache<String, Pair<RequestParams, String>> responseCache = new LruCache<>(20);


    /**
     * 缓存时间存储
     * key:request#api
     * value: Pair.first : requestParams缓存时间
     *        Pair.second : lastCacheTime 最后缓存时间
     */
    private static LruCache<String, Pair<Long, Long>> timeCache = new LruCache<>(20);

    /**
     * Both caches are keyed by request.api alone, so a new response replaces any earlier one for
     * the same API whatever its version or parameters. A null request, api or result is ignored.
     */
    public static void cacheResponse(RequestParams request, String result, long t) {
        if (request == null || request.api == null || result == null) {
            return;
        }
        Pair<RequestParams, String> entry = new Pair<>(request, result);
        responseCache.put(request.api, entry);

        // The lifetime t is capped and stored together with the write time, and isCacheValid later
        // checks now minus write time against that lifetime. Example: t = 60000 written at time
        // 1000 stays valid up to and including time 61000.
        Pair<Long, Long> timeEntry = new Pair<>(limitCacheTime(t), System.currentTimeMillis());
        timeCache.put(request.api, timeEntry);
    }

    /**
     * Treats two nulls as equal, exactly one null as different and identical text as equal.
     * Otherwise both strings are parsed as JSON objects and compared key by key, after dropping
     * empty keys and keys in ignoreParams. Each value is compared by calling this method again on
     * its string form, so nested objects compare structurally and key order does not matter. Any
     * parse failure gives false. Example: {"a":1,"t":5} and {"t":9,"a":1} with ignoreParams [t]
     * are equal.
     */
    private static boolean isParamsEqual(String requestParam, String cachedParam, List<String> ignoreParams) {
        if (requestParam == null && cachedParam == null ) {
            return true;
        }

        if (requestParam == null) {
            return false;
        }

        if (cachedParam == null) {
            return false;
        }

        if (requestParam.equals(cachedParam)) {
            return true;
        }

        try {
            JSONObject requestJson = JSON.parseObject(requestParam);
            JSONObject cachedJson = JSON.parseObject(cachedParam);

            Map<String, String> requestMap = new HashMap<String, String>();
            Map<String, String> cachedMap = new HashMap<String, String>();

            for (String key:requestJson.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (ignoreParams != null && ignoreParams.contains(key)) {
                    continue;
                }
                requestMap.put(key, requestJson.getString(key));
            }

            for (String key:cachedJson.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (ignoreParams != null && ignoreParams.contains(key)) {
                    continue;
                }
                cachedMap.put(key, cachedJson.getString(key));
            }

            // The sizes are compared after filtering because the loop below walks only requestMap.
            // With equal sizes, a key that exists on only one side finds a null cached value and
            // fails in the recursive call.
            if (requestMap.size() != cachedMap.size()) {
                return false;
            }

            for (String key: requestMap.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = requestMap.get(key);
                String cachedValue = cachedMap.get(key);

                if (!isParamsEqual(value, cachedValue, ignoreParams)) {
                    return false;
                } 
            }

            return true;
        } catch (Throwable error) {
            return false;
        }
    }

    /**
     * Returns the cached string only when an entry exists, is within its lifetime, and matches the
     * api, version and params; otherwise it returns null. A null version or null params returns
     * null before any lock wait.
     */
    public static String getCachedResponse(String api, String version, Map<String, String> params) {
        if (version == null || params == null) {
            return null;
        }
        // Runs before the cache read and may block for up to 3 seconds while a matching prefetch
        // holds its lock, so that the read below can see that prefetch's stored result.
        tryLockPrefetch(api, version, params); // 检查是否有可以尝试进行Lock操作的预拉取
        Pair<RequestParams, String> entry = responseCache.get(api);
        if (entry == null) {
            RVLogger.e(TAG, String.format("mtop request cache not exits, api %s", api));
            //没有缓存，无需刷新或删除
            return null;
        }
        // An expired entry is removed from both caches, so later calls report a plain miss.
        if (!isCacheValid(api)) {
            //删除过期的缓存和缓存时间
            responseCache.remove(api);
            timeCache.remove(api);
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("MtopCache", "mtop cache is empty or timeout");
            return null;
        }
        if (matchRequest(api, version, params, entry.first, RVProxy.get(RVLogger.Proxy.class))) {
            RVLogger.e(TAG, "mtop request cache hit ! api : " + api + " version : " + version);
            return entry.second;
        }
        return null;
    }

    /**
     * Caps a requested lifetime at TROrangeController.Q() times 1000 milliseconds; smaller values,
     * including zero or negative ones, pass through unchanged. Example: if Q() returns 30, a
     * request of 60000 becomes 30000.
     */
    private static long limitCacheTime(long cacheTime) {
        long maxTime = TROrangeController.Q() * 1000L;
        if (cacheTime > maxTime) {
            cacheTime = maxTime;
        }

        return cacheTime;
    }

    // 检查缓存是否仍在有效期内
    private static boolean isCacheValid(String api) {
        if (api == null) {
            return false;
        }

        // A missing time entry counts as expired, even when a response is still stored.
        Pair<Long, Long> cacheTime = timeCache.get(api);
        if (cacheTime == null) {
            return false;
        }

        try {
            long current = System.currentTimeMillis();
            long validTime = cacheTime.first;
            long lastTime = cacheTime.second;
            // The bound is inclusive: an entry exactly validTime milliseconds old is still valid,
            // and a zero lifetime is valid only within the same millisecond.
            return (current - lastTime <= validTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The api and version must be equal. After that, each incoming parameter that is not in the
     * cached ignore list must exist in cachedRequest.toMap() with a String value that
     * isParamsEqual accepts. Keys present only in the cached map are not checked. A null logger
     * only silences the diagnostics. requestApi and requestVersion must be non-null because equals
     * is called on them.
     */
    private static boolean matchRequest(String requestApi, String requestVersion, Map<String, String> requestParams, RequestParams cachedRequest, RVLogger.Proxy logger) {
        if (cachedRequest == null) {
            if (logger != null) {
                logger.e(TAG, String.format("mtop request cache param not exits, api %s", requestApi), null);
            }
            return false;
        }
        if (!requestApi.equals(cachedRequest.api)) {
            return false;
        }
        String cachedVersion = cachedRequest.version;

        // check version
        if (!requestVersion.equals(cachedVersion)) {
            if (logger != null) {
                logger.e(TAG, String.format("mtop request cache version not equal, api %s: request %s | cache %s",
                        requestApi, requestVersion, cachedVersion), null);
            }
            return false;
        }

        // The ignore list is taken from the cached request, not from the incoming one, and is also
        // passed down to the nested JSON comparison.
        List<String> ignoreList = cachedRequest.ignoreParams;
        // check params
        Map<String, Object> cachedParams = cachedRequest.toMap();
        if (cachedParams == null) {
            if (logger != null) {
                logger.e(TAG, String.format("mtop request cache param is null, api %s", requestApi), null);
            }
            return false;
        }
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            if (ignoreList != null && ignoreList.contains(entry.getKey())) {
                // 忽略列表中的参数不参与对比
                if (logger != null) {
                    logger.d(TAG, String.format("mtop request cache ignore this param, api %s: key %s",
                            requestApi, entry.getKey()));
                }
                continue;
            }

            if (!cachedParams.containsKey(entry.getKey())) {
                if (logger != null) {
                    logger.e(TAG, String.format("mtop request cache keys not match, api %s, key %s: request %s | cache %s",
                            requestApi, entry.getKey(), requestParams, cachedParams), null);
                }
                return false;
            }
            String target = entry.getValue();
            Object cached = cachedParams.get(entry.getKey());

            // A cached value that is not a String, including null, counts as a mismatch.
            if (cached instanceof String) {
                if (!isParamsEqual(target, (String) cached, ignoreList)) {
                    // The catch keeps a failure while building this log line, such as a null
                    // ignoreList, from changing the result.
                    try {
                        RVLogger.e("target value="+target+", cached value="+cached+"ignore params="+ StringUtils.array2String(ignoreList.toArray()));
                    } catch (Throwable t){
                    }

                    if (logger != null) {
                        logger.e(TAG, String.format("mtop request cache value not match, api %s, kv %s.%s: request %s | cache %s",
                                requestApi, entry.getKey(), entry.getValue(), requestParams, cachedParams), null);
                    }
                    return false;
                }
            } else {
                if (logger != null) {
                    logger.e(TAG, String.format("mtop request cache value not string, api %s, kv %s.%s: request %s | cache %s",
                            requestApi, entry.getKey(), entry.getValue(), requestParams, cachedParams), null);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Only a locked entry whose params match causes a wait. The lock is acquired with a 3 second
     * timeout and released at once, so the call only waits for the current holder to finish. An
     * interrupt is logged and ends the wait early.
     */
    private static void tryLockPrefetch(String requestApi, String requestVersion, Map<String, String> requestParams) {
        // prefetch lock with timeout 3s
        PrefetchEntry entry = prefetchLocks.get(requestApi);
        if (entry != null) {
            if (entry.lock.isLocked()) {
                if (matchRequest(requestApi, requestVersion, requestParams, entry.params, null)) {
                    try {
                        RVLogger.d(TAG, "hit prefetch try lock 3s!");
                        if (entry.lock.tryLock(3, TimeUnit.SECONDS)) {
                            entry.lock.unlock();
                        }
                    } catch (InterruptedException e) {
                        RVLogger.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Pairs a prefetch's request parameters with the lock that tryLockPrefetch waits on when those
     * parameters match.
     */
    private static class PrefetchEntry {

        private RequestParams params;
        private ReentrantLock lock;
    }
}
