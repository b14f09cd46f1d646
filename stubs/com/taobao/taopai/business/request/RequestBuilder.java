package com.taobao.taopai.business.request;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import io.reactivex.Single;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Stand-in for the video SDK's RequestBuilder: one gateway call, its parameters taken from the
 * request bean's fields, its answer parsed into the response class; a failed call ends the Single
 * with a ResponseException.
 */
public class RequestBuilder<P, R extends BaseOutDo> {
    private final P params;
    private final Class<R> responseClass;
    private String api;
    private String version;
    private boolean needEcode;
    private boolean needSession;
    private MethodEnum method;

    public RequestBuilder(P params, Class<R> responseClass) {
        this.params = params;
        this.responseClass = responseClass;
    }

    public RequestBuilder<P, R> setTarget(String api, String version) {
        this.api = api;
        this.version = version;
        return this;
    }

    public RequestBuilder<P, R> withECode() {
        needEcode = true;
        return this;
    }

    public RequestBuilder<P, R> withoutECode() {
        needEcode = false;
        return this;
    }

    public RequestBuilder<P, R> withSession() {
        needSession = true;
        return this;
    }

    public RequestBuilder<P, R> withoutSession() {
        needSession = false;
        return this;
    }

    public RequestBuilder<P, R> useMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public Single<R> toSingle() {
        return Single.create(emitter -> {
            MtopRequest request = MtopConvert.inputDoToMtopRequest(params);
            request.setApiName(api);
            request.setVersion(version);
            request.setNeedEcode(needEcode);
            request.setNeedSession(needSession);
            RemoteBusiness business = RemoteBusiness.build(request);
            if (method != null) {
                business.reqMethod(method);
            }
            business.registerListener(new IRemoteBaseListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext) {
                    if (pojo != null) {
                        emitter.onSuccess((R) pojo);
                    } else {
                        emitter.onError(new ResponseException(response));
                    }
                }

                @Override
                public void onError(int requestType, MtopResponse response, Object requestContext) {
                    emitter.onError(new ResponseException(response));
                }

                @Override
                public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
                    emitter.onError(new ResponseException(response));
                }
            });
            business.startRequest(responseClass);
        });
    }
}
