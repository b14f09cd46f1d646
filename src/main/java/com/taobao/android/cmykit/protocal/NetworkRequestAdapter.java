/*
 * Sends protocol-layer network requests through MtopRequestBusiness and converts each response
 * body into a fastjson object for the callback. System errors and business errors both end in
 * onFail, with an empty JSON object when the body cannot be parsed.
 */
package com.taobao.android.cmykit.protocal;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.core.INetworkRequestAdapter;
import com.taobao.android.bifrost.protocal.core.IRequestCallback;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;
import com.taobao.android.bifrost.protocal.util.CmtRequestHelper;
import com.taobao.android.cmykit.network.MtopRequestBusiness;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class NetworkRequestAdapter implements INetworkRequestAdapter {
    @Override
    public void request(final IRequestParam iRequestParam, final IRequestCallback iRequestCallback) {
        // Defaults to the api and params derived by CmtRequestHelper; a request whose getApi() has
        // no dot, such as "comment", keeps this route.
        HashMap<String, String> paramHashMap = CmtRequestHelper.getParam(iRequestParam);
        String api = CmtRequestHelper.getApi();
        // A dotted name is treated as a full API name and sent with the caller's own params. For
        // example, "a.b.list" replaces both the default api and the helper's params.
        if (iRequestParam.getApi().contains(".")) {
            api = iRequestParam.getApi();
            paramHashMap = iRequestParam.getParam();
        }

        MtopRequestBusiness.sendRequest(api, iRequestParam.getApiVersion(), paramHashMap, new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                JSONObject jsonObject;
                try {
                    // The response bytes are decoded with the platform default charset before
                    // parsing.
                    jsonObject = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
                } catch (Exception exception) {
                    // Any exception, including one from a missing body, falls back to an empty
                    // object so onFail still fires.
                    jsonObject = new JSONObject();
                }
                iRequestCallback.onFail(jsonObject);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                JSONObject jsonObject = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
                iRequestCallback.onSuccess(jsonObject);

            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
                } catch (Exception exception) {
                    jsonObject = new JSONObject();
                }

                iRequestCallback.onFail(jsonObject);
            }
        });
    }
}
