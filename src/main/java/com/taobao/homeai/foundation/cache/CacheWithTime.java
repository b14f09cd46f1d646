/*
 * Serializable envelope pairing a cached payload with its save time, as stored in both
 * CacheManager tiers.
 */
package com.taobao.homeai.foundation.cache;

import java.io.Serializable;

public class CacheWithTime implements Serializable {
    private static final long serialVersionUID = -2594315456531538113L;
    /**
     * 缓存的时间戳
     */
    public Long saveTime;

    /**
     * 缓存内容
     */
    public Serializable cacheObj;
}
