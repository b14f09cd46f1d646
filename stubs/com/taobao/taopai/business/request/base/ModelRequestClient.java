package com.taobao.taopai.business.request.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Stand-in for the video SDK's request clients of one API each: the body under "data" of the
 * gateway's answer, parsed into the model class, goes to the listener (null where there is none).
 */
public class ModelRequestClient<P, M> extends AbsMtopRequestClient<P, M> {
    private final String api;
    private final String version;
    private final MethodEnum method;
    private final Class<M> modelClass;

    protected ModelRequestClient(String api, String version, MethodEnum method, Class<M> modelClass) {
        this.api = api;
        this.version = version;
        this.method = method;
        this.modelClass = modelClass;
    }

    @Override
    protected String getApiName() {
        return api;
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    @Override
    protected void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        if (method != null) {
            remoteBusiness.reqMethod(method);
        }
    }

    @Override
    protected void sendRequest(RemoteBusiness remoteBusiness) {
        remoteBusiness.startRequest();
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
        isRequesting = false;
        M model = null;
        byte[] body = response == null ? null : response.getBytedata();
        if (body != null && body.length > 0) {
            JSONObject root = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (root != null) {
                model = root.getObject("data", modelClass);
            }
        }
        MtopRequestListener<M> listener = getListener() != null ? getListener() : mRequestListenerRef.get();
        if (listener != null) {
            listener.onSuccess(model);
        }
    }
}
