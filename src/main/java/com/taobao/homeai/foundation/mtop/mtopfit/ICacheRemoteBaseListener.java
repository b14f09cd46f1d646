/*
 * Adds cache hit and miss callbacks to IRemoteBaseListener; MtopRequester uses a strategy only for
 * such listeners.
 */
package com.taobao.homeai.foundation.mtop.mtopfit;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

public interface ICacheRemoteBaseListener<T> extends IRemoteBaseListener {

    public void onCacheSuccess(T result, String cacheKey);

    public void onCacheFail();
}
