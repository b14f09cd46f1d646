/*
 * Contract a cache strategy is given: it maps a request object to its cache key and decides
 * whether a JSON response is valid data.
 */
package com.taobao.homeai.foundation.cache;

import mtopsdk.mtop.domain.IMTOPDataObject;

import org.json.JSONObject;

public interface CacheGuarder {
    public static final String CACHE_GUARD_RETURN_FAIL = "4444444";

    /**
     * 获取缓存的key
     * @param data
     * @return
     */
    String getCacheKey(IMTOPDataObject data);

    /**
     * 判断传入的数据是否有效
     * @param jsonObject
     * @return
     */
    boolean isValidData(JSONObject jsonObject);


}
