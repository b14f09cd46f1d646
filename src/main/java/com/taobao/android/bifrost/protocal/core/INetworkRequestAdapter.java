/*
 * Sends a request described by IRequestParam, with results going to an IRequestCallback.
 */
package com.taobao.android.bifrost.protocal.core;

import com.taobao.android.bifrost.protocal.entity.IRequestParam;

public interface INetworkRequestAdapter extends IBaseAdapter{

    public void request(IRequestParam param, IRequestCallback callback);
}
