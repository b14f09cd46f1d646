/*
 * Network first; after any error and its caller callbacks, the cache is read, and data failing
 * guarder validation counts as an error.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.cache.CacheGuarder;

/**
 * 策略：优先使用网络结果，网络数据拉取失败时使用本地缓存
 */
public class NetPreferredStrategy extends NetWithCacheStrategy {

    public NetPreferredStrategy(CacheGuarder cacheGuarder) {
        super(cacheGuarder);
        bFailWhenCacheGuardFail = true;
    }

	@Override
	protected boolean onPostHandleDataError() {
		doFetchCache();
		return false;
	}

}
