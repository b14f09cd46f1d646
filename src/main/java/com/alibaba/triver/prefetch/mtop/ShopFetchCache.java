/*
 * Caches mtop response strings under a hash built from the request URL, holding them in four JSON
 * maps that are mirrored into one SharedPreferences file so they outlast the process. Eviction is
 * least-frequently-used: urlToCountMap holds each key's read count, and countToUrlMap groups keys
 * by that count, so evictOldest can take the first key from the lowest bucket once 100 entries are
 * held. getMtopData returns an entry only while the time stored for it in lastTimeMap is within
 * the allowed window, and raises its count; saveMtopData inserts or replaces an entry and stamps
 * its time. Both public methods lock on the singleton and return without acting unless
 * TBShopOrangeController.G() is true.
 */
package com.alibaba.triver.prefetch.mtop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.utils.URLUtils;

import java.util.Map;

public class ShopFetchCache {
    //缓存数据。 形式为 key:缓存key , value:mtop数据
    private JSONObject mtopCache = null;
    // 根据调用次数存储url。 形式为 key:次数 ,value:对应url列表
    private JSONObject countToUrlMap = null;
    //根据url记录其调用次数。形式为 key:url ,value:次数
    private JSONObject urlToCountMap = null;
    //缓存上一次访问时间，形式为 key : cacheKey + "_lastTime"  value : 上一次访问的时间
    private JSONObject lastTimeMap = null;
    /**
     * Lazily created by getInstance; volatile so the double-checked lock never hands out a
     * half-built object.
     */
    private static volatile ShopFetchCache instance;
    private SharedPreferences prefs = null;

    /**
     * The maps stay null if the application context is null, because initPrefs then returns early.
     */
    private ShopFetchCache() {
        Context ctx = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        initPrefs(ctx);
    }

    private void removeEntry(String cacheKey) {
        //从mtopCache删除对应的数据
        String lastKey = lastTimeKey(cacheKey);
        // The count must be read before the key leaves urlToCountMap, since it names the
        // countToUrlMap bucket to clean.
        int count = getCount(cacheKey, urlToCountMap);
        mtopCache.remove(cacheKey);

        //同时更新 urlToCountMap、countToUrlMap 和 lastTimeMap
        urlToCountMap.remove(cacheKey);
        lastTimeMap.remove(lastKey);
        // An emptied bucket is dropped so that evictOldest never picks a count with no keys as the
        // minimum.
        JSONArray urls = countToUrlMap.getJSONArray(String.valueOf(count));
        if( urls != null){
            urls.remove(cacheKey);
            if (urls.isEmpty()){
                countToUrlMap.remove(String.valueOf(count));
            }
        }
    }

    private void evictOldest() {
        int minFreq = Integer.MAX_VALUE;
        try {
            //找到countToUrlMap中的最小引用次数
            for (String key : countToUrlMap.keySet()) {
                // Bucket names are counts stored as strings, so they are parsed to compare them
                // numerically; a non-numeric name throws and clears three of the maps.
                int i = Integer.parseInt(key);
                if (i < minFreq) {
                    minFreq = i;
                }
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("ShopFetchCache","parse min key error : "+e.getMessage());
            //解析失败时清空缓存
            mtopCache.clear();
            countToUrlMap.clear();
            urlToCountMap.clear();
        }
        try {
            // If countToUrlMap is empty, minFreq stays Integer.MAX_VALUE, no bucket matches, and
            // nothing is evicted.
            String keyStr = String.valueOf(minFreq);
            JSONArray urls = countToUrlMap.getJSONArray(keyStr);
            if (urls == null || urls.size() == 0) {
                return;
            }
            // Keys are appended to a bucket as they reach its count, so index 0 is the key that
            // has sat longest at that count. For example, with buckets 1:[a,b] and 3:[c], a is
            // removed.
            String key = urls.getString(0);
            if (key != null) {
                urls.remove(key);
                urlToCountMap.remove(key);
                mtopCache.remove(key);
                lastTimeMap.remove(lastTimeKey(key));
            }
            if (urls.size() == 0) {
                countToUrlMap.remove(keyStr);
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("ShopFetchCache","delete element error : "+e.getMessage());
        }
    }

    public static ShopFetchCache getInstance() {
        if (instance ==null){
            synchronized (ShopFetchCache.class){
                if (instance==null){
                    instance = new ShopFetchCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when the key is absent or its value can't be read as an int. Counts are stored as
     * strings such as "2", which getIntValue converts.
     */
    private int getCount(String cacheKey,JSONObject map) {
        int num=0;
        try {
            num = map.getIntValue(cacheKey);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return num;
    }

    /**
     * Missing or unparsable stored text yields an empty map, so a corrupt entry resets that map
     * instead of failing construction.
     */
    private JSONObject loadJsonData(String key) {
        JSONObject map;
        try {
            String storedStrr = prefs.getString(key, null);
            if (storedStrr != null) {
                map = JSON.parseObject(storedStrr);
            } else {
                map = new JSONObject();
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("ShopFetchCache","getJSONData  error : "+e.getMessage());
            map = new JSONObject();
        }
        return map;
    }

    /**
     * Returns 0 for a key with no stored time, which makes isFresh treat that entry as stale.
     */
    private long getLongFromJson(String cacheKey,JSONObject map) {
        long num = 0;
        try {
            num = map.getLongValue(cacheKey);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return num;
    }

    /**
     * Distinct URLs whose key parts hash alike share one cache entry, because the key is only a
     * hash.
     */
    public static String buildCacheKey(String requestUrl) {
        JSONArray requestKey = TBShopOrangeController.z();
        //url为空时没有缓存key
        if (requestUrl == null) {
            return null;
        }

        // With no configured key names, the whole URL is hashed, so any change to the URL gives a
        // new key.
        if (requestKey.size() == 0) {
            return String.valueOf(requestUrl.hashCode());
        }

        Map<String, String> map = URLUtils.a(requestUrl);
        StringBuilder builder = new StringBuilder();
        for (Object key : requestKey) {
            if (key instanceof String) {
                // A name missing from the parsed map appends "null". For names [shopId, sellerId]
                // and only shopId=12 present, the hashed text is "12null". Entries that are not
                // strings are skipped.
                builder.append(map.get(key));
            }
        }

        // The builder is empty only if no names were strings or every value was empty; the full
        // URL is then hashed.
        if (builder.length() == 0) {
            return String.valueOf(requestUrl.hashCode());
        }
        return String.valueOf(builder.toString().hashCode());
    }

    /**
     * Suffixing the cache key keeps each time entry's name apart from the cache key it belongs to.
     */
    private String lastTimeKey( String str) {
        return str + "_lastTime";
    }


    private void initPrefs(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Each of the four maps is read from its own preference key, and saveToPrefs writes back
        // to the same four keys.
        prefs = ctx.getSharedPreferences("tr_shop_mtop_cache", Context.MODE_PRIVATE);
        mtopCache = loadJsonData("mtopCache");
        countToUrlMap = loadJsonData("mtopCache_count_to_url_map");
        urlToCountMap = loadJsonData("mtopCache_url_to_count_map");
        lastTimeMap = loadJsonData("mtopCache_last_time_map");
    }

    /**
     * 根据缓存时间判断当前缓存数据是否有效
     *
     * @return true:缓存数据有效  false:缓存数据无效
     */
    private boolean isFresh(String cacheKey) {
        //缓存有效时长 单位ms
        long validCacheTime = TBShopOrangeController.v() * 60 * 1000;
        //上一次刷新缓存的时间 单位ms
        long lastTime = getLongFromJson(lastTimeKey(cacheKey), lastTimeMap);
        // An entry saved 10 minutes ago (600000 ms) is fresh only if validCacheTime is at least
        // 600000.
        return System.currentTimeMillis() - lastTime <= validCacheTime;
    }

    /**
     * Only saveMtopData calls this, so reads never extend an entry's life.
     */
    private void updateLastTime(String str) {
        String time = lastTimeKey(str);
        lastTimeMap.put(time,System.currentTimeMillis());
    }

    /**
     * Every map is written whole on each call, so the cost grows with the cache. apply() writes
     * asynchronously.
     */
    private void saveToPrefs() {
        try {
            prefs.edit().putString("mtopCache", mtopCache.toString()).apply();
            prefs.edit().putString("mtopCache_count_to_url_map", countToUrlMap.toString()).apply();
            prefs.edit().putString("mtopCache_url_to_count_map", urlToCountMap.toString()).apply();
            prefs.edit().putString("mtopCache_last_time_map", lastTimeMap.toString()).apply();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("ShopFetchCache", "updateSpData error : "+e.getMessage());
        }
    }

    /**
     *
     * @param requestUrl 页面的url
     * @return 如果找到对应的缓存，返回对应的缓存。没有 则返回 null
     */

    public String getMtopData(String requestUrl) {
        synchronized (this) {
            if (!TBShopOrangeController.G()) {
                return null;
            }
            if (TextUtils.isEmpty(requestUrl)) {
                //url不能为空
                return null;
            }
            // A null key finds nothing, because containsKey fails and the method returns null.
            String cacheKey = buildCacheKey(requestUrl);
            String resultStr = null;
            try {
                //缓存中不存在目标数据
                if (!mtopCache.containsKey(cacheKey)) {
                    return null;
                }
                //数据没有过期，返回对应数据
                if (isFresh(cacheKey)) {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopFetch","cache is valid");
                    resultStr = mtopCache.getString(cacheKey);
                    //更新当前缓存存储的对象的调用次数
                    int fre = getCount(cacheKey, urlToCountMap);
                    // A count of 0 means the key is missing from urlToCountMap, so the entry is
                    // returned without being moved or saved.
                    if (fre != 0) {
                        JSONArray urls = countToUrlMap.getJSONArray(String.valueOf(fre));
                        if (urls != null) {
                            urls.remove(cacheKey);
                            if (urls.size() == 0) {
                                countToUrlMap.remove(String.valueOf(fre));
                            }
                        }
                        // The key moves from bucket n to bucket n+1. For example, 2:[a,b] becomes
                        // 2:[b] with a appended to bucket 3.
                        fre++;
                        JSONArray newUrls = countToUrlMap.getJSONArray(String.valueOf(fre));
                        if (newUrls == null)
                            newUrls = new JSONArray();
                        newUrls.add(cacheKey);
                        countToUrlMap.put(String.valueOf(fre),newUrls);
                        urlToCountMap.put(cacheKey,String.valueOf(fre));
                        saveToPrefs();
                    }
                    return resultStr;
                }
                //数据过期，删除旧数据
                removeEntry(cacheKey);
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopFetch","cache is invalid");
                return null;
            } catch (Exception e) {
                RVLogger.w(Log.getStackTraceString(e));
                RVLogger.e("ShopFetchCache", "getMtopData error : "+e.getMessage());
                // Returns the data if it was read before the failure, otherwise null.
                return resultStr;
            }
        }
    }

    public synchronized void saveMtopData(String requestUrl, String mtopData) {
        if (!TBShopOrangeController.G()) {
            return;
        }
        String cacheKey = buildCacheKey(requestUrl);
        try {
            //目标存储对象的key为空或者对象为空
            if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(mtopData)) {
                return;
            }
            // Eviction happens only for a new key and before the insert, so a full cache holds 100
            // entries again after the insert.
            if (!mtopCache.containsKey(cacheKey)) {
                //当前存储的内容已达到上限
                if (mtopCache.size() >= 100) {
                    //进行删除
                    evictOldest();
                }
                // 创建一个新的条目并将其添加到缓存中
                mtopCache.put(cacheKey, mtopData);
                // A new entry starts at count 1 in both maps, which places it in the first bucket
                // that evictOldest considers.
                urlToCountMap.put(cacheKey, "1");
                JSONArray urls = countToUrlMap.getJSONArray("1");
                if (urls==null) {
                    urls=new JSONArray();
                }
                urls.add(cacheKey);
                countToUrlMap.put("1",urls);
            }else {
                //更新已有的条目
                mtopCache.put(cacheKey, mtopData);
                //不更新引用计数
            }
            // The timestamp is refreshed on both insert and replace, so a new save restarts an
            // entry's validity window.
            updateLastTime(cacheKey);
            //同步缓存数据
            saveToPrefs();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("ShopFetchCache", "saveMtop error : "+ e.getMessage());
        }
    }
}
