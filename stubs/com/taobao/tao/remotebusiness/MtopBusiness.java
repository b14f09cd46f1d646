/**
 * Stand-in for the MTOP gateway SDK's MtopBusiness: a gateway call that reports to an
 * IRemoteListener. The answer comes from a local file (see mtopsdk.mtop.intf.MtopBuilder);
 * an IRemoteParserListener gets the raw answer first, where one came; then success goes to onSuccess with the
 * answer parsed into the given class, a system error (network, session, gateway) to onSystemError
 * of an IRemoteBaseListener, any other failure to onError.
 */
package com.taobao.tao.remotebusiness;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.MtopConvert;

/**
 * In this stub the answer is made at once on the caller's thread inside startRequest and only its
 * delivery is posted, and an expired session never starts a sign-in whatever showLoginUI holds,
 * unlike the real SDK, which sends the call in the background and can ask the user to log in.
 */
public class MtopBusiness extends MtopBuilder {

    protected int requestType;
    protected Class<?> clazz;
    protected boolean showLoginUI = true;
    /** The object handed back to the listener with each callback. */
    public Object requestContext;
    private volatile boolean cancelled;

    protected MtopBusiness(Mtop mtop, IMTOPDataObject input, String ttid) {
        super(mtop, input, ttid);
    }

    protected MtopBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject input, String ttid) {
        return new MtopBusiness(mtop, input, ttid);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject input) {
        return new MtopBusiness(mtop, input, null);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request, String ttid) {
        return new MtopBusiness(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request) {
        return new MtopBusiness(mtop, request, null);
    }

    public static MtopBusiness build(IMTOPDataObject input, String ttid) {
        return new MtopBusiness(Mtop.instance(null, (Context) null), input, ttid);
    }

    public static MtopBusiness build(IMTOPDataObject input) {
        return build(input, null);
    }

    public static MtopBusiness build(MtopRequest request, String ttid) {
        return new MtopBusiness(Mtop.instance(null, (Context) null), request, ttid);
    }

    public static MtopBusiness build(MtopRequest request) {
        return build(request, null);
    }

    public MtopBusiness registerListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    public MtopBusiness setBizId(int bizId) {
        mtopProp.bizId = bizId;
        return this;
    }

    public MtopBusiness showLoginUI(boolean show) {
        this.showLoginUI = show;
        return this;
    }

    @Override
    public MtopBusiness reqMethod(MethodEnum method) {
        super.reqMethod(method);
        return this;
    }

    @Override
    public MtopBusiness headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public MtopBusiness useWua() {
        super.useWua();
        return this;
    }

    @Override
    public MtopBusiness ttid(String ttid) {
        super.ttid(ttid);
        return this;
    }

    @Override
    public MtopBusiness setJsonType(JsonTypeEnum jsonType) {
        super.setJsonType(jsonType);
        return this;
    }

    @Override
    public MtopBusiness setConnectionTimeoutMilliSecond(int milliSecond) {
        super.setConnectionTimeoutMilliSecond(milliSecond);
        return this;
    }

    @Override
    public MtopBusiness setSocketTimeoutMilliSecond(int milliSecond) {
        super.setSocketTimeoutMilliSecond(milliSecond);
        return this;
    }

    @Override
    public MtopBusiness retryTime(int retryTimes) {
        super.retryTime(retryTimes);
        return this;
    }

    @Override
    public MtopBusiness setCustomDomain(String onlineDomain, String preDomain, String dailyDomain) {
        super.setCustomDomain(onlineDomain, preDomain, dailyDomain);
        return this;
    }

    @Override
    public MtopBusiness handler(Handler handler) {
        super.handler(handler);
        return this;
    }

    @Override
    public MtopBusiness reqContext(Object requestContext) {
        super.reqContext(requestContext);
        this.requestContext = requestContext;
        return this;
    }

    @Override
    public MtopBusiness setUserInfo(String userInfo) {
        super.setUserInfo(userInfo);
        return this;
    }

    @Override
    public MtopBusiness setPageUrl(String pageUrl) {
        super.setPageUrl(pageUrl);
        return this;
    }

    @Override
    public MtopBusiness setPageName(String pageName) {
        super.setPageName(pageName);
        return this;
    }

    @Override
    public MtopBusiness setPTraceId(String pTraceId) {
        super.setPTraceId(pTraceId);
        return this;
    }

    @Override
    public MtopBusiness addListener(MtopListener listener) {
        super.addListener(listener);
        return this;
    }

    public Object getReqContext() {
        return requestContext;
    }

    public int getRequestType() {
        return requestType;
    }

    public void startRequest() {
        startRequest(0, null);
    }

    public void startRequest(Class<?> clazz) {
        startRequest(0, clazz);
    }

    /** Sends the call; the listener is told on the handler (else the main thread). */
    public void startRequest(int requestType, Class<?> clazz) {
        this.requestType = requestType;
        this.clazz = clazz;
        this.cancelled = false;
        // Runs before the post, so the caller waits for the answer; the real SDK does this work
        // off the calling thread.
        final MtopResponse response = answer(request);
        final MtopListener target = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    deliver(target, response);
                }
            }
        });
    }

    @Override
    public ApiID asyncRequest() {
        startRequest(requestType, clazz);
        return new ApiID();
    }

    public void cancelRequest() {
        // Only stops a delivery that has not run yet, since the answer is already made by then;
        // unlike the real SDK, no call in flight is stopped.
        cancelled = true;
    }

    public boolean isTaskCanceled() {
        return cancelled;
    }

    private void deliver(MtopListener target, MtopResponse response) {
        if (target instanceof IRemoteParserListener && response.getBytedata() != null) {
            ((IRemoteParserListener) target).parseResponse(response);
        }
        if (target instanceof MtopCallback.MtopFinishListener) {
            ((MtopCallback.MtopFinishListener) target).onFinished(new MtopFinishEvent(response), requestContext);
        }
        if (!(target instanceof IRemoteListener)) {
            return;
        }
        IRemoteListener remoteListener = (IRemoteListener) target;
        if (response.isApiSuccess()) {
            BaseOutDo pojo = clazz == null ? null : MtopConvert.convertMtopResponseToOutputDO(response, clazz);
            remoteListener.onSuccess(requestType, response, pojo, requestContext);
        } else if (response.isSystemError() && remoteListener instanceof IRemoteBaseListener) {
            ((IRemoteBaseListener) remoteListener).onSystemError(requestType, response, requestContext);
        } else {
            remoteListener.onError(requestType, response, requestContext);
        }
    }
}
