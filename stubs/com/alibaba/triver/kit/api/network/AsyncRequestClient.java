package com.alibaba.triver.kit.api.network;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

/**
 * Stand-in for the mini-app container's gateway request client: sends its parameters through the
 * registered network proxy and hands the listener the parsed body (on success) or the error code,
 * message and parsed error body (on failure; none where the answer has no body, as on a network
 * error); with no network proxy it fails with "NO_NETWORK_PROXY" (i() is the same as execute()).
 * Subclasses of different versions name the two parse steps differently (parseSuccessResponse,
 * parseSuccessData, parseResponse or g; parseFailureResponse, parseFailureData, parseErrorResponse
 * or f): each name is taken, the fuller ones first (see {@link SyncRequestClient}, which also sends synchronously).
 */
public abstract class AsyncRequestClient<P extends RequestParams, S, F> extends SyncRequestClient<P, S, F> {

    protected P mParams;
    protected CommonListener<S, F> mListener;

    public AsyncRequestClient(P params, CommonListener<S, F> listener) {
        mParams = params;
        mListener = listener;
    }

    public void execute() {
        executeAsync();
    }

    public void i() {
        executeAsync();
    }

    public void sendRequest() {
        executeAsync();
    }

    public void executeAsync() {
        INetworkProxy networkProxy = RVProxy.get(INetworkProxy.class);
        if (networkProxy == null) {
            if (mListener != null) {
                mListener.onFailure("NO_NETWORK_PROXY", "no network proxy", null);
            }
            return;
        }
        networkProxy.executeAsync(mParams, new INetworkProxy.RequestListener() {
            @Override
            public void onFailure(ResponseDO responseDO) {
                if (mListener != null) {
                    mListener.onFailure(responseDO.errorCode, responseDO.errorMsg,
                            responseDO.data == null ? null : parseFailureResponse(responseDO.data));
                }
            }

            @Override
            public void onSuccess(ResponseDO responseDO) {
                if (mListener != null) {
                    mListener.onSuccess(parseSuccessResponse(responseDO.data));
                }
            }
        });
    }
}
