/*
 * Cache-only variant of CacheNetStrategy: cacheOnly makes doStrategy skip the network request
 * after the cache read.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.cache.CacheFetcher;
import com.taobao.homeai.foundation.cache.CacheGuarder;

/**
 * 策略： 只读取缓存
 */
public class CacheOnlyStrategy extends CacheNetStrategy implements CacheFetcher.CacheFetcherListener {
	
	public CacheOnlyStrategy(CacheGuarder cacheGuarder) {
		super(cacheGuarder);
		cacheOnly = true;
	}
}
