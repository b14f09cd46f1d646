/*
 * Starts only the network request at execute time, with no up-front cache read, while the
 * inherited onDataReceived still validates successful network data and saves it to cache.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.cache.CacheGuarder;
import com.taobao.homeai.foundation.mtop.Callback;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 策略：读取网络结果+缓存数据
 */
public class NetWithCacheStrategy extends CacheNetStrategy {

    public NetWithCacheStrategy(CacheGuarder cacheGuarder) {
        super(cacheGuarder);
    }

    @Override
    public void onExecute(IMTOPDataObject request, Callback callback,Class<?> dataClass) {
        doFetchNetwork();
    }

    @Override
    public void onExecute(IMTOPDataObject request, ICacheRemoteBaseListener callback,
                          Class<?> dataClass) {
        doFetchNetwork();
    }

}
