package com.alibaba.triver.kit.api.network;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

/**
 * Stand-in for the mini-app container's synchronous gateway request client: h(params) sends the
 * parameters through the registered network proxy on the calling thread and gives the parsed
 * answer (an error body only where the answer has one); with no network proxy, or no answer, it
 * fails with "NO_NETWORK_PROXY" / "NO_RESPONSE".
 * The two parse steps are named as in {@link AsyncRequestClient}, the fuller names first.
 */
public abstract class SyncRequestClient<P extends RequestParams, S, F> {

    public CommonResponse<S, F> h(P params) {
        CommonResponse<S, F> response = new CommonResponse<>();
        INetworkProxy networkProxy = RVProxy.get(INetworkProxy.class);
        if (networkProxy == null) {
            response.errorCode = "NO_NETWORK_PROXY";
            response.errorMsg = "no network proxy";
            return response;
        }
        ResponseDO responseDO = networkProxy.execute(params);
        if (responseDO == null) {
            response.errorCode = "NO_RESPONSE";
            response.errorMsg = "no response";
            return response;
        }
        if (responseDO.success) {
            response.success = true;
            response.data = parseSuccessResponse(responseDO.data);
            response.d = response.data;
        } else {
            response.errorCode = responseDO.errorCode;
            response.errorMsg = responseDO.errorMsg;
            response.errorData = responseDO.data == null ? null : parseFailureResponse(responseDO.data);
        }
        return response;
    }

    protected S parseSuccessResponse(byte[] response) {
        return parseSuccessData(response);
    }

    protected S parseSuccessData(byte[] response) {
        return parseResponse(response);
    }

    protected S parseResponse(byte[] response) {
        return g(response);
    }

    protected S g(byte[] response) {
        return null;
    }

    protected F parseFailureResponse(byte[] response) {
        return parseFailureData(response);
    }

    protected F parseFailureData(byte[] response) {
        return parseErrorResponse(response);
    }

    protected F parseErrorResponse(byte[] response) {
        return f(response);
    }

    protected F f(byte[] response) {
        return null;
    }
}
