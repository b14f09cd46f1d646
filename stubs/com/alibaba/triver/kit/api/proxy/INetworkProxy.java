package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;

/**
 * Stand-in for the mini-app container's network proxy: the host sends gateway requests, waiting
 * or with a listener.
 */
public interface INetworkProxy {

    ResponseDO execute(RequestParams requestParams);

    void executeAsync(RequestParams requestParams, RequestListener requestListener);

    interface RequestListener {
        void onFailure(ResponseDO responseDO);

        void onSuccess(ResponseDO responseDO);
    }
}
