/*
 * Serves a mini-app's request for data that was prefetched earlier, answering from the
 * process-wide TriverDataPrefetchCache. getPrefetchData checks its arguments, parses the wait
 * timeout and picks a handler by type. Each handler reads its request fields from params, fills in
 * their expressions from the app's start params and AppModel, and builds a cache key from the
 * filled-in values. It then blocks in getCacheSync2 until the entry is ready or the timeout
 * passes, and answers through the BridgeCallback. Each outcome, hit or failure, is also reported
 * through monitorPrefetch, with the time since startTime.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

public class TriverDataPrefetchBridge implements BridgeExtension {

    /**
     * Handles the MTOP type. The version defaults to "1.0", and three JSON parts (ext_headers,
     * ext_querys and data) are filled in before any of them is checked. A stored fetch that failed
     * is sent as bridge error 102 with its errorMsg appended, instead of going through
     * sendPrefetchCallback.
     */
    private void handleMtopPrefetch(String type, JSONObject paramsJson, int timeout, App app, final BridgeCallback context, long startTime) {
        try {
            RVLogger.d("TDataPrefetch.Bridge", "getMtopPrefetchData() called with: params = [" + paramsJson + "]");
            String api = paramsJson.getString("api");
            String v = paramsJson.getString("v");
            if (v == null) {
                v = "1.0";
            }
            JSONObject ext_headers = paramsJson.getJSONObject("ext_headers");
            // Expressions are resolved against the start params, the AppModel and the app itself.
            // The app is cast to AppNode here, so any other App type throws, and the catch block
            // answers that with code 6.
            ext_headers = TriverDataPrefetchUtils.evaluateExpressions(ext_headers, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            JSONObject ext_querys = paramsJson.getJSONObject("ext_querys");
            ext_querys = TriverDataPrefetchUtils.evaluateExpressions(ext_querys, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            JSONObject data = paramsJson.getJSONObject("data");
            data = TriverDataPrefetchUtils.evaluateExpressions(data, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            // All three parts are checked only after all three have been evaluated. If any one
            // fails, the call is answered with 106 and the cache is never read.
            if (TriverDataPrefetchUtils.isEvaluateFailed(data) || TriverDataPrefetchUtils.isEvaluateFailed(ext_headers) || TriverDataPrefetchUtils
                .isEvaluateFailed(ext_querys)) {
                sendExpressionError(type, app, context, startTime);
                return;
            }
            // The key comes from the filled-in values, not the raw templates. The same params
            // therefore map to different keys when the start params differ.
            String key = TriverDataPrefetchUtils.buildMtopCacheKey(api, v, data, ext_headers, ext_querys);

            // Blocks this thread for up to timeout milliseconds while the key is marked as
            // loading. That is why every handler is a @WorkerThread method.
            TriverDataPrefetchCache.CacheResult result = TriverDataPrefetchCache.getInstance().getCacheSync2(key, timeout);
            if (result.success) {
                TriverDataPrefetchResult result1 = (TriverDataPrefetchResult)result.data;

                // The cache hit only says an entry existed. The entry's own success flag tells a
                // stored successful fetch apart from a stored failure.
                if (result1.success) {
                    JSONObject object = new JSONObject();
                    object.put("result", result1.data);
                    object.put("success", true);
                    context.sendJSONResponse(object);
                    monitorSuccess(app, true, type, System.currentTimeMillis() - startTime);
                } else {
                    context.sendBridgeResponse(BridgeResponse.newError(102,
                        "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728 " + result1.errorMsg));
                    monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                        "102", "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728 " + result1.errorMsg);
                }
            } else {
                handleCacheMiss(type, app, context, startTime, result);
            }
        } catch (Exception e) {
            context.sendBridgeResponse(
                BridgeResponse.newError(6, "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6),
                "exception + " + e);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }



    /**
     * Handles the TOP type, where only api and data form the request. A hit is passed to
     * sendPrefetchCallback, so a stored failure comes back as a JSON body carrying its own error
     * code.
     */
    @WorkerThread
    private void handleTopPrefetch(String type, JSONObject paramsJson, int timeout, App app,
        final BridgeCallback context, long startTime) {
        try {
            RVLogger.d("TDataPrefetch.Bridge", "getTOPPrefetchData() called with: params = [" + paramsJson + "]");
            String api = paramsJson.getString("api");
            JSONObject data = paramsJson.getJSONObject("data");
            data = TriverDataPrefetchUtils.evaluateExpressions(data, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            if (TriverDataPrefetchUtils.isEvaluateFailed(data)) {
                sendExpressionError(type, app, context, startTime);
                return;
            }
            String key = TriverDataPrefetchUtils.buildTopCacheKey(api, data);
            TriverDataPrefetchCache.CacheResult result = TriverDataPrefetchCache.getInstance().getCacheSync2(key, timeout);
            if (result.success) {
                sendPrefetchCallback(context, (TriverDataPrefetchResult)result.data, type, app, startTime);
            } else {
                handleCacheMiss(type, app, context, startTime, result);
            }
        } catch (Exception e) {
            context.sendBridgeResponse(
                BridgeResponse.newError(6, "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6),
                "exception + " + e);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }

    /**
     * Handles the HTTP type. The headers and data are evaluated, while url, method and dataType
     * are taken as given. A hit is answered the same way as in the MTOP handler.
     */
    @WorkerThread
    private void handleHttpPrefetch(String type, JSONObject paramsJson, int timeout, App app,
        final BridgeCallback context, long startTime) {
        try {
            RVLogger.d("TDataPrefetch.Bridge", "getHttpPrefetchData() called with: params = [" + paramsJson + "]");
            String url = paramsJson.getString("url");
            JSONObject headers = paramsJson.getJSONObject("headers");
            headers = TriverDataPrefetchUtils.evaluateExpressions(headers, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            String method = paramsJson.getString("method");
            // The defaults applied here (GET, and json below) are part of the cache key. A request
            // that leaves out method gets the same key as one that sets "GET".
            if (method == null) {
                method = "GET";
            }
            JSONObject data = paramsJson.getJSONObject("data");
            data = TriverDataPrefetchUtils.evaluateExpressions(data, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            String dataType = paramsJson.getString("dataType");
            if (dataType == null) {
                dataType = "json";
            }

            if (TriverDataPrefetchUtils.isEvaluateFailed(headers) || TriverDataPrefetchUtils.isEvaluateFailed(data)) {
                sendExpressionError(type, app, context, startTime);
                return;
            }

            String key = TriverDataPrefetchUtils.buildHttpCacheKey(url, headers, method, data, dataType);
            TriverDataPrefetchCache.CacheResult result = TriverDataPrefetchCache.getInstance().getCacheSync2(key, timeout);
            if (result.success) {
                TriverDataPrefetchResult result1 = (TriverDataPrefetchResult)result.data;
                if (result1.success) {
                    JSONObject object = new JSONObject();
                    object.put("result", result1.data);
                    object.put("success", true);
                    context.sendJSONResponse(object);
                    monitorSuccess(app, true, type, System.currentTimeMillis() - startTime);
                } else {
                    context.sendBridgeResponse(BridgeResponse.newError(102,
                        "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728 " + result1.errorMsg));
                    monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                        "102", "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728 " + result1.errorMsg);
                }
            } else {
                handleCacheMiss(type, app, context, startTime, result);
            }

        } catch (Exception e) {
            context.sendBridgeResponse(
                BridgeResponse.newError(6, "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6),
                "exception + " + e);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }

    /**
     * Handles the cloud application type. Method defaults to POST and env defaults to "online".
     * The params, body and headers are each evaluated, and all three feed the key together with
     * path and cloudAppId.
     */
    @WorkerThread
    private void handleCloudAppPrefetch(String type, JSONObject paramsJson, int timeout, App app,
        final BridgeCallback context, long startTime) {
        try {
            RVLogger.d("TDataPrefetch.Bridge", "getCloudAppPrefetchData() called with: params = [" + paramsJson + "]");
            String path = paramsJson.getString("path");
            String method = paramsJson.getString("method");
            if (method == null) {
                method = "POST";
            }
            JSONObject queryParams = paramsJson.getJSONObject("params");
            queryParams = TriverDataPrefetchUtils.evaluateExpressions(queryParams, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            JSONObject postBody = paramsJson.getJSONObject("body");
            postBody = TriverDataPrefetchUtils.evaluateExpressions(postBody, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            JSONObject headers = paramsJson.getJSONObject("headers");
            headers = TriverDataPrefetchUtils.evaluateExpressions(headers, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            String cloudAppId = paramsJson.getString("cloudAppId");
            String env = paramsJson.getString("env");
            if (env == null) {
                env = "online";
            }
            // The three evaluations are checked together, so a failure in any one of them gives
            // 106.
            if (TriverDataPrefetchUtils.isEvaluateFailed(queryParams)
                || TriverDataPrefetchUtils.isEvaluateFailed(postBody)
                || TriverDataPrefetchUtils.isEvaluateFailed(headers)) {
                sendExpressionError(type, app, context, startTime);
                return;
            }
            String key = TriverDataPrefetchUtils.buildCloudAppCacheKey(path, method, cloudAppId, env, queryParams, headers, postBody);
            TriverDataPrefetchCache.CacheResult result = TriverDataPrefetchCache.getInstance().getCacheSync2(key, timeout);
            if (result.success) {
                sendPrefetchCallback(context, (TriverDataPrefetchResult)result.data, type, app, startTime);
            } else {
                handleCacheMiss(type, app, context, startTime, result);
            }

        } catch (Exception e) {
            context.sendBridgeResponse(
                BridgeResponse.newError(6, "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6),
                "exception + " + e);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }

    /**
     * Handles the cloud function type. The function name is read from the "handler" field, env
     * defaults to "online", and only data is evaluated.
     */
    @WorkerThread
    private void handleCloudFuncPrefetch(String type, JSONObject paramsJson, int timeout, App app,
        final BridgeCallback context, long startTime) {
        try {
            RVLogger.d("TDataPrefetch.Bridge", "getCloudFuncPrefetchData() called with: params = [" + paramsJson + "]");
            String name = paramsJson.getString("name");
            String function = paramsJson.getString("handler");
            String env = paramsJson.getString("env");
            if (env == null) {
                env = "online";
            }
            JSONObject functionParams = paramsJson.getJSONObject("data");
            functionParams = TriverDataPrefetchUtils.evaluateExpressions(functionParams, app.getStartParams(), app.getData(AppModel.class), (AppNode) app);
            if (TriverDataPrefetchUtils.isEvaluateFailed(functionParams)) {
                sendExpressionError(type, app, context, startTime);
                return;
            }
            String key = TriverDataPrefetchUtils.buildCloudFuncCacheKey(name, function, env, functionParams);

            TriverDataPrefetchCache.CacheResult result = TriverDataPrefetchCache.getInstance().getCacheSync2(key, timeout);
            if (result.success) {
                sendPrefetchCallback(context, (TriverDataPrefetchResult)result.data, type, app, startTime);
            } else {
                handleCacheMiss(type, app, context, startTime, result);
            }

        } catch (Exception e) {
            context.sendBridgeResponse(
                BridgeResponse.newError(6, "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6),
                "exception + " + e);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }

    /**
     * 取缓存未命中，返回失败码
     */
    private void handleCacheMiss(String type, App app,
        final BridgeCallback context, long startTime, TriverDataPrefetchCache.CacheResult result) {
         // Turns the cache's errorType into a bridge error code. ERROR_INVALID (an expired
         // reusable entry) gives 103, and ERROR_TIMEOUT (the wait ran out while loading) gives
         // 105.
         if (result.errorType == TriverDataPrefetchCache.CacheResult.ERROR_INVALID) {
             context.sendBridgeResponse(
                 BridgeResponse.newError(103,
                     "\u83b7\u53d6\u7684\u6570\u636e\u5df2\u8fc7\u671f"));
             monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                 "103",
                 "\u83b7\u53d6\u7684\u6570\u636e\u5df2\u8fc7\u671f");
         }  else if (result.errorType == TriverDataPrefetchCache.CacheResult.ERROR_TIMEOUT) {
             context.sendBridgeResponse(
                 BridgeResponse.newError(105,
                     "\u83b7\u53d6\u7684\u6570\u636e\u8d85\u65f6"));
             monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                 "105",
                 "\u83b7\u53d6\u7684\u6570\u636e\u8d85\u65f6");
         } else {
             context.sendBridgeResponse(
                 BridgeResponse.newError(102,
                     "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728"));
             monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                 "102",
                 "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728");
         }


    }

    /**
     * Entry point for the JS call. The NETWORK executor type keeps the blocking cache wait off the
     * caller's thread. startTime is taken first, so each reported timeCost includes parsing and
     * the wait.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void getPrefetchData(@BindingParam("type") String type, @BindingParam("params") JSONObject params,
        @BindingParam("timeout") String timeout, @BindingCallback final BridgeCallback context,
        @BindingNode(App.class) App app) {
        long startTime = System.currentTimeMillis();
        // monitorPrefetch accepts a null app and simply leaves out the app fields. Because of
        // that, this early failure can still be reported.
        if (TextUtils.isEmpty(type) || params == null || app == null) {
            context.sendBridgeResponse(
                BridgeResponse.newError(2, "type or params or app " + " is null"));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(2),
                "type or params or app is null");
            return;
        }


        // 等待预取结果的超时时间,单位毫秒
        int timeoutInt = 30000;
        // A value that does not parse is logged and the 30000 default stays. For example, "1500"
        // waits up to 1.5 s, while "abc" waits up to 30 s.
        try {
            if (!TextUtils.isEmpty(timeout)) {
                timeoutInt = Integer.parseInt(timeout);
            }
        } catch (Exception e) {
            RVLogger.e("TDataPrefetch.Bridge", e);
        }
        // Each supported type has its own handler, and that handler sends the response itself.
        // Only an unrecognised type is answered here, with code 2.
        switch (TriverPrefetchType.from(type)) {
            case MTOP:
                handleMtopPrefetch(type, params, timeoutInt, app, context, startTime);
                break;
            case TOP:
                handleTopPrefetch(type, params, timeoutInt, app, context, startTime);
                break;
            case HTTP:
                handleHttpPrefetch(type, params, timeoutInt, app, context, startTime);
                break;
            case CloudApplication:
                handleCloudAppPrefetch(type, params, timeoutInt, app, context, startTime);
                break;
            case CloudFunction:
                handleCloudFuncPrefetch(type, params, timeoutInt, app, context, startTime);
                break;
            default:
                context.sendBridgeResponse(
                    BridgeResponse.newError(2, "unknown type" + type));
                monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(2),
                    "unknown type" + type);
        }

    }

    /**
     * Reports a success with no error code or message.
     */
    private void monitorSuccess(App app, boolean success, String type, long time) {
        monitorPrefetch(app, success, type, time, null, null);
    }

    /**
     * Builds the monitoring payload: app id, version, template id when the AppModel carries a
     * template config, timeCost in milliseconds and the raw type string. It then raises an alarm
     * through the ITriverAppMonitorProxy found by RVProxy.
     */
    private void monitorPrefetch(App app,  boolean success, String type, long time, String errorCode, String errorMsg) {
        try {
            JSONObject params = new JSONObject();
            if (app != null) {
                params.put("miniAppId", app.getAppId());
                params.put("miniAppVersion", app.getAppVersion());


                AppModel appModel = app.getData(AppModel.class);
                if (null != appModel && null != appModel.getAppInfoModel()) {
                    TemplateConfigModel templateConfigModel = appModel.getAppInfoModel().getTemplateConfig();
                    if (null != templateConfigModel) {
                        params.put("templateId", templateConfigModel.getTemplateId());
                    }

                }
            }
            params.put("timeCost", time);
            params.put("prefetchType", type);

            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(success,
                "Triver", "dataPrefetch",
                    errorCode,errorMsg, params.toString());
        } catch (Exception e) {
            // Monitoring errors are only logged. Every caller has already sent its response, so a
            // failing proxy cannot change what the page receives.
            RVLogger.e("TDataPrefetch.Bridge", "monitorPrefetch", e);
        }
    }

    /**
     * Sends a cached result as a JSON body instead of a bridge error. A success gives {result,
     * success}. A stored failure gives error, errorCode, message and errorMessage, taken from the
     * stored fields.
     */
    private void sendPrefetchCallback(final BridgeCallback context, TriverDataPrefetchResult result, String type,
        App app,long startTime) {
        RVLogger.d("TDataPrefetch.Bridge", "sendPrefetchCallback: " + type);
        JSONObject returnObj = new JSONObject();
        if (result != null) {
            try {
                if (!result.success) {
                    // error carries the stored code only when that code is all digits. For
                    // example, "500" is passed on as "500", while "ABC" becomes 3. errorCode
                    // always keeps the original text.
                    returnObj.put("error",
                        TextUtils.isDigitsOnly(result.errorCode) ? result.errorCode : Integer.valueOf(3));
                    returnObj.put("errorCode", result.errorCode);
                    returnObj.put("message", result.errorMsg);
                    returnObj.put("errorMessage", result.errorMsg);
                    context.sendJSONResponse(returnObj);
                    monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, result.errorCode, result.errorMsg);
                } else {
                    returnObj.put("result", result.data);
                    returnObj.put("success", result.success);
                    context.sendJSONResponse(returnObj);
                    monitorSuccess(app, true, type, System.currentTimeMillis() - startTime);
                }
            } catch (Exception e) {
                // If building or sending the body throws, the same four fields are filled with
                // code 6 and the exception message, and the callback is tried once more.
                returnObj.put("message", e.getMessage());
                returnObj.put("errorMessage", e.getMessage());
                returnObj.put("errorCode", Integer.valueOf(6));
                returnObj.put("error",  Integer.valueOf(6));
                context.sendJSONResponse(returnObj);
                monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, String.valueOf(6), e.getMessage());
            }
        } else {
            // A hit whose stored value is null is treated like a missing entry, with code 102.
            context.sendBridgeResponse(
                BridgeResponse.newError(102, "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728"));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime, "102", "\u83b7\u53d6\u7684\u6570\u636e\u4e0d\u5b58\u5728");
        }
    }

    /**
     * Shared answer, code 106, for any handler whose expression evaluation failed. Exceptions from
     * sending or monitoring are only logged.
     */
    private void sendExpressionError(String type, App app, BridgeCallback context, long startTime) {

        try {
            context.sendBridgeResponse(
                    BridgeResponse.newError(106,
                            "\u8868\u8fbe\u5f0f\u8ba1\u7b97\u5931\u8d25"));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - startTime,
                    "106",
                    "\u8868\u8fbe\u5f0f\u8ba1\u7b97\u5931\u8d25");
        } catch (Exception e) {
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }


    @Override public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
