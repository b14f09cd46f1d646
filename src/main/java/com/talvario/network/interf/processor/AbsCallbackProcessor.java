/*
 * Final processor step that turns the chain's outcome into a success or an error callback.
 * process() takes the error path when there is no response, when the API did not succeed, or when
 * the chain status is already marked finished. On that path it builds a TalvarioRemoteException
 * saying why. Otherwise subclasses receive the whole chain in onSuccess.
 */
package com.talvario.network.interf.processor;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.data.ChainStatusData;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.HasMtopResponse;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;

import mtopsdk.mtop.domain.MtopResponse;

public abstract class AbsCallbackProcessor implements IResponseProcessor {


    @Override
    public final boolean process(IResponseChain chain) {
        final ChainStatusData status = chain.getChainData().getStatus();
        final IMtopResponse mtopResponse = chain.getMtopCall().getMtopResponse();
        // A finished status wins even over a successful response, so an earlier step can force the
        // error path.
        if (mtopResponse == null || !mtopResponse.isApiSuccess() || status.getFinished()) {
            onError(createException(chain));
        } else { // api success
            onSuccess(chain);
        }

        // Returns true on both paths.
        return true;
    }

    /**
     * Picks the message in this order: the finished status message, then the transport flags of
     * the wrapped MtopResponse, then the business result. For example, a wrapped response with
     * isNetworkError() true yields "network error" with a null code and null JSON, but keeps the
     * MtopResponse.
     */
    private static Throwable createException(IResponseChain chain) {
        final IMtopResponse response = chain.getMtopCall().getMtopResponse();
        final ChainStatusData status = chain.getChainData().getStatus();
        String code = null;
        String msg = "onError";
        JSONObject object = null;
        MtopResponse mtopResponse = null;
        if (status.getFinished()) {
            msg = status.getMessage();
        } else if (response instanceof HasMtopResponse) {
            mtopResponse = ((HasMtopResponse) response).getMtopResponse();
            if (mtopResponse == null) {
                msg = "response invalid";
            } else if (mtopResponse.isNetworkError()) {
                msg = "network error";
            } else if (mtopResponse.isSystemError()) {
                msg = "onSystemError";
            } else if (mtopResponse.isMtopSdkError() || mtopResponse.isMtopServerError()) {
                // Mtop sdk/服务端错误沿用默认信息
            } else if (!response.isApiSuccess()) {
                // Only business failures carry a return code and the response JSON.
                code = response.getRetCode();
                object = response.getResponse();
                msg = "bussiness error";
            } else {
                msg = "unknown error";
            }
        } else if (!response.isApiSuccess()) {
            code = response.getRetCode();
            object = response.getResponse();
            msg = "bussiness error";
        } else {
            msg = "unknown error";
        }

        return new TalvarioRemoteException(mtopResponse, msg, code, object);
    }

    /**
     * 接口访问失败
     */
    protected abstract void onError(Throwable e);

    /**
     * 接口访问成功
     */
    protected abstract void onSuccess(IResponseChain chain);
}
