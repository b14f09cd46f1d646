/*
 * Sends mini-app network requests through the Mtop library and turns each reply into a ResponseDO.
 * buildMtopBusiness creates the request and obtains the Mtop instance from getMtopInstance, then
 * configMtopBusiness adds headers, a trace id, JSON type, biz id and domains. The trace id comes
 * from the start params that getStartParams resolves. execute blocks on syncRequest, while
 * executeAsync registers a listener and then starts the request, reporting to the caller's
 * RequestListener. Both paths map replies with buildResponse, dispatch counter events and check
 * the session on success, and call trackMtopFailure on failure. A thrown exception becomes a
 * failed ResponseDO that carries the exception message.
 */
package com.talvario.designerwindmill;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.jsapi.logging.TRVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.mtop.monitor.RVCountDispatcher;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.extensions.AppLifecycleExtension;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

/**
 * 网络代理实现
 */
public class INetworkProxyImpl implements INetworkProxy {



    /**
     * Dispatches one counter event with b set to 2. The failure paths in execute and executeAsync
     * call this, while the success paths dispatch b values 1 and 3 instead.
     */
    private void trackMtopFailure() {
        RVCountDispatcher.MtopEvent mtopEvent = new RVCountDispatcher.MtopEvent();
        mtopEvent.b = 2;
        RVProxy.get(RVCountDispatcher.class).dispatch(mtopEvent);
    }

    /**
     * Compares the request's userInfo with k(userInfo) from the same Mtop instance, and counts a
     * "MtopSession" event when the two differ. Anything thrown is logged as a warning and
     * swallowed, so this check never changes a response that is already built.
     */
    private void trackSessionMismatch(MtopBusiness mtopBusiness) {
        try {
            String userInfo = mtopBusiness.mtopProp.userInfo;
            String userId = mtopBusiness.getMtopInstance().k(userInfo);
            // A userInfo of "DEFAULT" is never counted. A null userInfo counts only if k returns a
            // non-null value, because TextUtils.equals treats two nulls as equal.
            if (!"DEFAULT".equals(userInfo) && !TextUtils.equals(userInfo, userId)) {
                JSONObject extras = new JSONObject();
                extras.put("userInfo", (Object) userInfo);
                extras.put("userId", (Object) userId);
                RVProxy.get(TRVMonitor.class).trackCounter("Triver", "MtopSession", 1, extras.toJSONString());
            }
            // This is logged on every call, whether or not the two values match.
            RVLogger.d("TriverMtop", "mtop request userInfo:" + userInfo + " userId:" + userId);
        } catch (Throwable throwable) {
            RVLogger.w(Log.getStackTraceString(throwable));
        }
    }

    /**
     * 构建请求
     *
     * @param requestParams 请求参数对象
     * @return MtopBusiness
     */


    protected MtopBusiness buildMtopBusiness(final RequestParams requestParams) {
        final MtopRequest mtopRequest = new MtopRequest();
        // The request body is the JSON form of requestParams.toMap(). The api name and version are
        // also set on their own fields.
        mtopRequest.setData(JSON.toJSONString(requestParams.toMap()));
        mtopRequest.setApiName(requestParams.api);
        mtopRequest.setVersion(requestParams.version);
        // needLogin drives both flags, so a request needs ecode and session together or neither.
        mtopRequest.setNeedEcode(requestParams.needLogin);
        mtopRequest.setNeedSession(requestParams.needLogin);
        // Going through getMtopInstance lets a subclass choose another instance. The ttid passed
        // to build is read from the config of whichever instance comes back.
        Mtop mtopInstance = getMtopInstance("havana-instance-taobao", requestParams);
        final MtopBusiness mtopBusiness = MtopBusiness.build(mtopInstance, mtopRequest, mtopInstance.getMtopConfig().ttid);
        // Configuration runs after build, so an overriding configMtopBusiness receives a fully
        // built business object.
        configMtopBusiness(mtopBusiness, requestParams);
        return mtopBusiness;
    }

    /**
     * 构建返回参数
     *
     * @param mtopResponse mtop 返回参数
     * @return ResponseDO
     */
    protected ResponseDO buildResponse(MtopResponse mtopResponse) {
        // There are four outcomes: a null response, a response without byte data, an API success,
        // and an API failure. Only the API-success branch sets success to true.
        ResponseDO responseDO = new ResponseDO();
        if (mtopResponse == null) {
            responseDO.success = false;
            responseDO.errorCode = "MTOP_RESPONSE_NULL";
            responseDO.errorMsg = "网络请求异常";
            RVProxy.get(RVMonitor.class).errorLog("Mtop", "MTOP_RESPONSE_NULL", "Mtop", "", "", null);
        } else if (mtopResponse.getBytedata() == null) {
            RVProxy.get(RVMonitor.class).errorLog("Mtop", "mtop response data is null", "Mtop", "", "", null);
            RVLogger.d("[mtop]", "response data is null");
            responseDO.success = false;
            // Even without data, the server's retCode and retMsg are passed on, so callers can
            // still see why the call failed.
            responseDO.errorCode = mtopResponse.getRetCode();
            responseDO.errorMsg = mtopResponse.getRetMsg();
        } else if (mtopResponse.isApiSuccess()) {
            responseDO.success = true;
            responseDO.data = mtopResponse.getBytedata();
        } else {
            responseDO.success = false;
            responseDO.errorCode = mtopResponse.getRetCode();
            responseDO.errorMsg = mtopResponse.getRetMsg();
            // On an API failure the body is kept next to the error code, so callers can read any
            // error payload.
            responseDO.data = mtopResponse.getBytedata();
        }
        return responseDO;
    }


    /**
     * 配置{@link MtopBusiness}
     *
     * @param mtopBusiness  mtopBusiness
     * @param requestParams requestParams
     */
    protected void configMtopBusiness(MtopBusiness mtopBusiness, RequestParams requestParams) {
        // A null or empty header map leaves the business object's headers untouched.
        if (requestParams.headers != null && requestParams.headers.size() > 0) {
            mtopBusiness.headers(requestParams.headers);
        }
        try {
            // getStartParams may return null. Anything thrown while reading the trace id is only
            // logged, and the request still goes out without one.
            mtopBusiness.setPTraceId(TRiverUtils.getStartParamsTraceId(getStartParams(requestParams)));
        } catch (Throwable throwable) {
            RVLogger.w(Log.getStackTraceString(throwable));
        }
        // The name is already uppercase, so this always resolves to ORIGINALJSON.
        mtopBusiness.setJsonType(JsonTypeEnum.valueOf(JsonTypeEnum.ORIGINALJSON.name().toUpperCase()));
        mtopBusiness.setBizId(60);
        mtopBusiness.setCustomDomain("guide-acs.m.taobao.com", "guide-acs.wapa.taobao.com", "");
        // Page info is cleared only when the remote config value is exactly "yes". A missing key
        // returns the null default and leaves page info as it is.
        if (TextUtils.equals(RVProxy.get(RVConfigService.class).getConfig("mtop_setInnerPageInfoNull", null), "yes")) {
            mtopBusiness.setPageUrl("");
            // setPageName has its own guard, so a failure there does not stop setPageUrl, which
            // has already run.
            try {
                mtopBusiness.setPageName("");
            } catch (Throwable throwable) {
                RVLogger.w(Log.getStackTraceString(throwable));
            }
        }
    }


    @Override
    public ResponseDO execute(final RequestParams requestParams) {
        // The business object is built outside the try. An exception while building therefore
        // reaches the caller instead of becoming a failed ResponseDO.
        MtopBusiness mtopBusiness = buildMtopBusiness(requestParams);
        long start = System.currentTimeMillis();
        try {
            RVLogger.d(RVLogger.makeLogTag("TriverMtop"), "mtop sync request , api: " + requestParams.api);
            // This blocks the calling thread until a response or an error arrives.
            MtopResponse mtopResponse = mtopBusiness.syncRequest();
            RVLogger.d(RVLogger.makeLogTag("TriverMtop"),
                    "mtop sync success , api: " + requestParams.api + ", duration: " + (System.currentTimeMillis() - start));
            ResponseDO responseDO = buildResponse(mtopResponse);
            if (responseDO.success) {
                // One event object is dispatched twice: first with b=1, then reused with b=3 and c
                // holding the elapsed milliseconds. For example, a start at 1000 and a finish at
                // 1250 give c=250.
                RVCountDispatcher.MtopEvent mtopEvent = new RVCountDispatcher.MtopEvent();
                mtopEvent.b = 1;
                RVProxy.get(RVCountDispatcher.class).dispatch(mtopEvent);
                mtopEvent.b = 3;
                mtopEvent.c = System.currentTimeMillis() - start;
                RVProxy.get(RVCountDispatcher.class).dispatch(mtopEvent);
                trackSessionMismatch(mtopBusiness);
            } else {
                trackMtopFailure();
            }
            return responseDO;
        } catch (Exception e) {
            // Only Exception is caught here. The message may be null, and it fills both errorCode
            // and errorMsg.
            RVLogger.e(RVLogger.makeLogTag("TriverMtop"), "mtop sync failed , api: " + requestParams.api
                    + ", message: " + e.getMessage() + ", duration: " + (System.currentTimeMillis() - start));
            ResponseDO responseDO = new ResponseDO();
            responseDO.success = false;
            responseDO.errorCode = e.getMessage();
            responseDO.errorMsg = e.getMessage();
            trackMtopFailure();
            return responseDO;
        }
    }

    @Override
    public void executeAsync(final RequestParams requestParams, final RequestListener requestListener) {
        // The request is built on the calling thread, and the start time is captured as final so
        // the callbacks can measure duration from it.
        final MtopBusiness mtopBusiness = buildMtopBusiness(requestParams);
        final long start = System.currentTimeMillis();
        RVLogger.d(RVLogger.makeLogTag("TriverMtop"), "mtop async request , api:" + requestParams.api);
        mtopBusiness.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                RVLogger.d(RVLogger.makeLogTag("TriverMtop"),
                        "mtop async success , api: " + mtopResponse.getApi() + ", duration: " + (System.currentTimeMillis() - start));
                // This is set before the listener is called, not after, so an exception thrown
                // inside the caller's own onSuccess also counts as notified.
                boolean notified = false;
                try {
                    // This Mtop onSuccess can still carry an API failure, because buildResponse
                    // decides which branch the listener receives.
                    ResponseDO responseDO = buildResponse(mtopResponse);
                    if (responseDO.success) {
                        // The listener is called before the metrics. If it or they throw, the
                        // catch below only logs, so the request is not also reported as a failure.
                        notified = true;
                        requestListener.onSuccess(responseDO);
                        RVCountDispatcher.MtopEvent mtopEvent = new RVCountDispatcher.MtopEvent();
                        mtopEvent.b = 1;
                        RVProxy.get(RVCountDispatcher.class).dispatch(mtopEvent);
                        mtopEvent.b = 3;
                        mtopEvent.c = System.currentTimeMillis() - start;
                        RVProxy.get(RVCountDispatcher.class).dispatch(mtopEvent);
                        trackSessionMismatch(mtopBusiness);
                    } else {
                        requestListener.onFailure(responseDO);
                        trackMtopFailure();
                    }
                } catch (Exception e) {
                    if (notified) {
                        RVLogger.w(Log.getStackTraceString(e));
                        return;
                    }
                    // This is reached when buildResponse, onFailure or the failure counter throws.
                    // The caller then gets a failure built from the exception message.
                    ResponseDO responseDO = new ResponseDO();
                    responseDO.success = false;
                    responseDO.errorCode = e.getMessage();
                    responseDO.errorMsg = e.getMessage();
                    requestListener.onFailure(responseDO);
                    trackMtopFailure();
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                RVLogger.e(RVLogger.makeLogTag("TriverMtop"), "mtop async failed , api: " + mtopResponse.getApi()
                        + ", code: " + mtopResponse.getRetCode()
                        + ", msg: " + mtopResponse.getRetMsg()
                        + ", duration: " + (System.currentTimeMillis() - start));
                try {
                    // The server code and message are logged before mapping, so the error is
                    // recorded even if a later step throws.
                    RVProxy.get(RVMonitor.class).errorLog("Mtop", "[Mtop Error] " + mtopResponse.getRetCode() + ", " + mtopResponse.getRetMsg(), "Mtop", "", "", null);
                    requestListener.onFailure(buildResponse(mtopResponse));
                    trackMtopFailure();
                } catch (Exception e) {
                    // If logging, mapping or the caller's onFailure throws, a failure built from
                    // the exception is sent to onFailure.
                    ResponseDO responseDO = new ResponseDO();
                    responseDO.success = false;
                    responseDO.errorCode = e.getMessage();
                    responseDO.errorMsg = e.getMessage();
                    requestListener.onFailure(responseDO);
                    trackMtopFailure();
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // System errors take exactly the same logging and reporting path as ordinary
                // errors.
                onError(i, mtopResponse, o);
            }
        });
        // The listener is registered before this call, so the callbacks are in place when the
        // request starts.
        mtopBusiness.startRequest();
    }

    /**
     * Start params are resolved in order: those carried by the request, then the current app's,
     * then those of the app record found through the start token for the request's appId. If none
     * is found, the result is null.
     */
    protected Bundle getStartParams(RequestParams requestParams) {
        Bundle startParams = requestParams.getStartParams();
        if (startParams != null) {
            return startParams;
        }

        App currentApp = AppLifecycleExtension.getCurrentApp();
        if (currentApp != null) {
            return currentApp.getStartParams();
        }

        String appId = requestParams.getAppId();
        long startToken = AppManager.getInstance().getStartToken(appId);
        RVAppRecord appRecord = RVMain.getAppRecord(startToken);
        if (null != appRecord) {
            return appRecord.getStartParams();
        }
        return null;
    }

    protected Mtop getMtopInstance(String instanceKey, RequestParams requestParams) {
        // Returns the Mtop instance stored under instanceKey, bound to the application context
        // from RVEnvironmentService.
        return Mtop.instance(instanceKey, RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }
}
