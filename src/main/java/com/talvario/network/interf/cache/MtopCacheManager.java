/*
 * Time-limited JSON cache for Mtop responses built on the app's default cache. Writes stamp the
 * object with the current time under the key validTime before storing it. Reads compare that stamp
 * with a lifetime the caller gives, evict stale entries and strip the stamp before returning.
 */
package com.talvario.network.interf.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.cache.CacheManager;

/**
 * 提供针对Mtop的缓存功能
 */
public class MtopCacheManager {

    private MtopCacheManager() {

    }

    /**
     * Creates the single instance lazily on the first getInstance() call.
     */
    private static class InstanceHolder {
        private static final MtopCacheManager instance = new MtopCacheManager();
    }

    public static MtopCacheManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 向缓存中获取数据
     *
     * @param tag        缓存标签
     * @param validTimes 缓存有效时长，该时长以毫秒为单位
     * @return 返回获取的数据，已过期或不存在时返回null
     */
    public JSONObject getCache(String tag, long validTimes) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        JSONObject cacheResult = (JSONObject) CacheManager.getDefaultCache().get(tag);
        if (cacheResult == null) {
            return null;
        }
        // Entries stored without a stamp never expire here.
        if (!cacheResult.containsKey("validTime")) {
            return cacheResult;
        }
        long validTime = cacheResult.getLong("validTime");
        // Strictly greater: with validTimes 60000, an entry stamped at 0 is still returned at
        // 60000 and evicted at 60001.
        if (System.currentTimeMillis() - validTime > validTimes) {
            //已过期
            CacheManager.getDefaultCache().remove(tag);
            return null;
        }
        // The stamp is stripped so callers see only the response fields.
        cacheResult.remove("validTime");
        return cacheResult;
    }

    /**
     * 向缓存中写入数据
     *
     * @param tag      api缓存标签
     * @param response 需要缓存的数据
     */
    public void putCache(String tag, JSONObject response) {
        if (response == null || TextUtils.isEmpty(tag)) {
            return;
        }
        // The caller's object is stamped in place and unstamped after the put, so it ends up
        // without validTime.
        response.put("validTime", System.currentTimeMillis());
        CacheManager.getDefaultCache().put(tag, response);
        response.remove("validTime");
    }
}
