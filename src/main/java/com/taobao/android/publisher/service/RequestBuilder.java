/*
 * Fluent builder that fills one MtopRequest and then, as the Single's source, builds and starts a
 * RemoteBusiness call for each subscription, with itself as the listener. Callbacks go to the
 * stored emitter: the parsed Response on success, or a DataServiceException on failure. Disposing
 * the Single calls cancel.
 */
package com.taobao.android.publisher.service;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class RequestBuilder<A, R> implements
        IRemoteBaseListener,
        SingleOnSubscribe<Response<R>>,
        Cancellable {

    private final MtopRequest request = new MtopRequest();
    private final Class<? extends Response<R>> responseType;
    /**
     * Stays null unless useMethod is called; when it is null, subscribe leaves the
     * RemoteBusiness's own method setting unchanged.
     */
    private MethodEnum method;
    private RemoteBusiness business;
    private SingleEmitter<Response<R>> emitter;

    public RequestBuilder(A data, Class<? extends Response<R>> responseType) {
        this.responseType = responseType;
        // The data is serialized here, so changes made to it after construction are not sent.
        request.setData(JSON.toJSONString(data));
    }

    public RequestBuilder<A, R> setTarget(String name, String version) {
        request.setApiName(name);
        request.setVersion(version);
        return this;
    }

    public RequestBuilder<A, R> withoutECode() {
        request.setNeedEcode(false);
        return this;
    }

    public RequestBuilder<A, R> withECode() {
        request.setNeedEcode(true);
        return this;
    }

    public RequestBuilder<A, R> withoutSession() {
        request.setNeedSession(false);
        return this;
    }

    public RequestBuilder<A, R> withSession() {
        request.setNeedSession(true);
        return this;
    }

    public RequestBuilder<A, R> useMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public Single<Response<R>> toSingle() {
        return Single.create(this);
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors and business errors take the same path, so subscribers get one exception
        // form with a null response field.
        emitter.onError(new DataServiceException(mtopResponse));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        ((Response) baseOutDo).mtopResponse = mtopResponse;
        // The raw MtopResponse is attached before emitting; the cast relies on the parsed object
        // being of responseType, which is a Response subclass.
        emitter.onSuccess((Response) baseOutDo);
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        emitter.onError(new DataServiceException(mtopResponse));
    }

    @Override
    public void subscribe(SingleEmitter<Response<R>> emitter) throws Exception {
        this.emitter = emitter;
        // The emitter is stored and the cancel hook is set before the call starts, so both
        // callbacks and disposal can find them.
        emitter.setCancellable(this);
        business = RemoteBusiness.build(request);
        if (method != null) {
            business.mtopProp.method = method;
        }
        business.registeListener(this);
        // The listener is registered before starting, so no callback can be missed; responseType
        // tells the call which class to parse the body into.
        business.startRequest(responseType);
    }

    @Override
    public void cancel() throws Exception {
        business.cancelRequest();
    }
}
