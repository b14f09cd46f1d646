package com.taobao.taopai.business.request.base;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.lang.ref.WeakReference;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Stand-in for the video SDK's AbsMtopRequestClient: sends one gateway request, named by the
 * subclass's API name and version, with the parameters as its JSON data; failures go to the
 * listener, the subclass handles success.
 */
public abstract class AbsMtopRequestClient<P, R> implements IRemoteBaseListener {
    protected RemoteBusiness mRemoteBusiness;
    protected WeakReference<MtopRequestListener<R>> mRequestListenerRef = new WeakReference<>(null);
    protected boolean isRequesting;

    private MtopRequestListener<R> listener;

    protected abstract String getApiName();

    protected abstract String getApiVersion();

    protected abstract void setupRemoteBusiness(RemoteBusiness remoteBusiness);

    protected abstract void sendRequest(RemoteBusiness remoteBusiness);

    protected void setupMtopRequest(MtopRequest mtopRequest) {
        mtopRequest.setApiName(getApiName());
        mtopRequest.setVersion(getApiVersion());
    }

    /** Keeps the listener strongly, so it outlives the caller's reference. */
    public void setListener(MtopRequestListener<R> listener) {
        this.listener = listener;
    }

    public MtopRequestListener<R> getListener() {
        return listener;
    }

    /** Sends the request unless one is still running. */
    public void execute(P params, MtopRequestListener<R> requestListener) {
        if (isRequesting) {
            return;
        }
        mRequestListenerRef = new WeakReference<>(requestListener);
        MtopRequest request = new MtopRequest();
        setupMtopRequest(request);
        request.setData(params == null ? "{}" : JSON.toJSONString(params));
        mRemoteBusiness = RemoteBusiness.build(request);
        mRemoteBusiness.registerListener(this);
        setupRemoteBusiness(mRemoteBusiness);
        isRequesting = true;
        sendRequest(mRemoteBusiness);
    }

    private MtopRequestListener<R> currentListener() {
        return listener != null ? listener : mRequestListenerRef.get();
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object requestContext) {
        isRequesting = false;
        MtopRequestListener<R> l = currentListener();
        if (l != null) {
            l.onFailure(response);
        }
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
        isRequesting = false;
        MtopRequestListener<R> l = currentListener();
        if (l != null) {
            l.onSystemFailure(response);
        }
    }
}
