/*
 * Prefetches one MTOP API call described by a JSON config. prefetch() must run first: it parses
 * the config into fields, fills defaults, and resolves placeholders from extraData, the app model
 * and the node. isReady() then decides whether to skip, and getKey() derives the cache key from
 * the same fields. getPrefetchResult() sends the request through MtopBridgeExtention and blocks
 * the calling thread until one callback arrives or the timeout elapses. It turns the outcome into
 * a TriverDataPrefetchResult with local error codes: -1 for timeout, -2 for interrupt, -3 for a
 * missing or failed payload.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.common.bridge.DefaultApiContext;
import com.alibaba.ariver.jsapi.mtop.MtopBridgeExtention;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchResult;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TriverMtopPrefetcher extends AbstractDataPrefetcher {

    private String apiName;

    private String apiVersion;

    /**
     * Boxed because the JSON value may be absent; prefetch turns an absent value into false.
     */
    private Boolean needLogin;

    private JSONObject data;

    private String method;

    private String dataType;

    /**
     * Parsed from the config; 0 when absent or not numeric.
     */
    private int secType;

    /**
     * Milliseconds, default 20000. The same value is passed to the request and used as the latch
     * wait.
     */
    private int timeout;

    private JSONObject extHeaders;

    private JSONObject extQuerys;

    private String ttid;

    private String pageUrl;

    private String xUa;

    private String mpHost;

    private String accountSite;

    // Returns true when the prefetch has to be skipped.
    @Override
    public boolean isReady() {
        if (TextUtils.isEmpty(apiName) || TextUtils.isEmpty(apiVersion)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with api or v is null\uff0capi =  " + apiName + " v=" + apiVersion);
            return true;
        }
        // Login is required for every MTOP prefetch here, whatever needLogin says.
        if (!RVProxy.get(RVAccountService.class).isLogin(appNode)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with not login");
            return true;
        }
        // Placeholders still unresolved after fillPlaceholders mean the request depends on values
        // that were not available, so it is skipped. The same check runs for headers and queries.
        if (TriverDataPrefetchUtils.hasUnmatchedPlaceholder(data)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : data = " + data);
            return true;
        }
        if (TriverDataPrefetchUtils.hasUnmatchedPlaceholder(extHeaders)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : extHeaders = " + extHeaders);
            return true;
        }
        if (TriverDataPrefetchUtils.hasUnmatchedPlaceholder(extQuerys)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : extQuerys = " + extQuerys);
            return true;
        }
        return super.isReady();
    }

    @Override
    public void prefetch(JSONObject jsonObject, AppNode node, AppModel appModel, @Nullable Bundle extraData) {
        // The superclass runs first, so its state (appNode, appModel, extraData) is set before the
        // fields are parsed.
        super.prefetch(jsonObject, node, appModel, extraData);
        if (jsonObject != null) {
            apiName = jsonObject.getString("api");
            // A missing "v" becomes "1.0", so the check below fails only for an empty api or an
            // explicitly empty "v". When it fails, every other field keeps its earlier value.
            apiVersion = (jsonObject.getString("v") == null) ? "1.0" : jsonObject.getString("v");
            if (!TextUtils.isEmpty(apiName) && !TextUtils.isEmpty(apiVersion)) {
                needLogin = jsonObject.getBoolean("needLogin");
                needLogin = (needLogin == null) ? false : needLogin;
                data = jsonObject.getJSONObject("data");
                // Placeholders are filled at parse time, so later uses of data, getKey included,
                // see the concrete values.
                data = TriverDataPrefetchUtils.fillPlaceholders(data, extraData, appModel, node);
                method = jsonObject.getString("method");
                method = (method == null) ? "GET" : method;
                String dataTypeStr = jsonObject.getString("dataType");
                dataType = (dataTypeStr == null) ? "originaljson" : dataTypeStr;
                // Read as a string and then parsed. For example "2" gives 2, while "abc" is logged
                // and falls back to 0.
                String secTypeStr = jsonObject.getString("secType");
                secTypeStr = (secTypeStr == null) ? "0" : secTypeStr;
                try {
                    secType = Integer.parseInt(secTypeStr);
                } catch (Exception e) {
                    secType = 0;
                    RVLogger.e("TDataPrefetch.Mtop", e);
                }
                String timeoutStr = jsonObject.getString("timeout");
                // For example "3000" gives a 3000 ms wait; a non-numeric value falls back to
                // 20000.
                timeoutStr = (timeoutStr == null) ? "20000" : timeoutStr;
                try {
                    timeout = Integer.parseInt(timeoutStr);
                } catch (Exception e) {
                    timeout = 20000;
                    RVLogger.e("TDataPrefetch.Mtop", e);
                }
                extHeaders = jsonObject.getJSONObject("ext_headers");
                extHeaders = TriverDataPrefetchUtils.fillPlaceholders(extHeaders, extraData, appModel, node);
                extQuerys = jsonObject.getJSONObject("ext_querys");
                extQuerys = TriverDataPrefetchUtils.fillPlaceholders(extQuerys, extraData, appModel, node);
                ttid = jsonObject.getString("ttid");
                pageUrl = jsonObject.getString("pageUrl");
                xUa = jsonObject.getString("x-ua");
                mpHost = jsonObject.getString("mpHost");
                accountSite = jsonObject.getString("accountSite");
            }
        }
    }

    @Override
    public String getKey() {
        // Depends on fields set by prefetch, so calling it earlier gives a key built from nulls.
        return TriverDataPrefetchUtils.getMtopKey(apiName, apiVersion, data, extHeaders, extQuerys);
    }

    @Override
    public TriverDataPrefetchResult getPrefetchResult() {
        final TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        final MtopBridgeExtention mtopBridgeExtention = new MtopBridgeExtention();
        // Count of one: whichever callback fires first releases the wait. Each callback counts
        // down after its try/catch, so a parsing error still ends the wait instead of running into
        // the timeout.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        DefaultApiContext context = new DefaultApiContext(appNode, null, "prefetch_source");
        mtopBridgeExtention.sendMtopImpl(apiName, apiVersion, needLogin, null, method, dataType, secType, data, extHeaders, extQuerys,
                timeout, ttid, pageUrl, xUa, mpHost, accountSite, appNode, context, new BridgeCallback() {
                    @Override
                    public void sendBridgeResponse(BridgeResponse response) {
                        try {
                            // A bridge error's numeric code becomes the string errorCode.
                            if (response instanceof BridgeResponse.Error) {
                                result.success = false;
                                result.errorCode = String.valueOf(((BridgeResponse.Error) response).getErrorCode());
                                result.errorMsg = ((BridgeResponse.Error) response).getErrorMessage();
                            } else {
                                // A null response or a response with no payload is reported as
                                // "-3", "data is null".
                                if (response == null || response.get() == null) {
                                    result.success = false;
                                    result.errorCode = "-3";
                                    result.errorMsg = "data is null";
                                } else {
                                    JSONObject data = response.get();
                                    // Success requires a "success" key whose value is true. A
                                    // missing or false flag is a failure, with errorCode and
                                    // errorMessage taken from the payload or defaulted to "-3".
                                    if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                                        result.success = true;
                                        result.data = data;
                                    } else {
                                        result.success = false;
                                        result.errorCode = data != null && data.getString("errorCode") != null ? data.getString("errorCode") : "-3";
                                        result.errorMsg = data != null && data.getString("errorMessage") != null ? data.getString("errorMessage") : "data is null ";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            RVLogger.e("TDataPrefetch.Mtop", e);
                        }
                        countDownLatch.countDown();
                    }

                    @Override
                    public void sendJSONResponse(JSONObject data, boolean isKeepCallback) {
                        try {
                            if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                                result.success = true;
                                result.data = data;
                            } else {
                                result.success = false;
                                result.errorCode = data != null && data.getString("errorCode") != null ? data.getString("errorCode") : "-3";
                                result.errorMsg = data != null && data.getString("errorMessage") != null ? data.getString("errorMessage") : "data is null ";
                            }
                        } catch (Exception e) {
                            RVLogger.e("TDataPrefetch.Mtop", e);
                        }
                        countDownLatch.countDown();
                    }

                    @Override
                    public void sendJSONResponse(JSONObject data) {
                        try {
                            if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                                result.success = true;
                                result.data = data;
                            } else {
                                result.success = false;
                                result.errorCode = data != null && data.getString("errorCode") != null ? data.getString("errorCode") : "-3";
                                result.errorMsg = data != null && data.getString("errorMessage") != null ? data.getString("errorMessage") : "data is null ";
                            }
                        } catch (Exception e) {
                            RVLogger.e("TDataPrefetch.Mtop", e);
                        }
                        countDownLatch.countDown();
                    }
                }, appModel);
        boolean timeoutFlag = false;
        try {
            // Waits at most timeout milliseconds. await returns false when no callback counted
            // down in time, which is reported as "-1". Because countDown happens before await
            // returns, the callback's writes to result are visible here on the normal path.
            timeoutFlag = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            if (!timeoutFlag) {
                result.success = false;
                result.errorCode = "-1";
                result.errorMsg = "timeout";
            }
        } catch (InterruptedException e) {
            RVLogger.e("TDataPrefetch.Mtop", e);
            // Interruption during the wait is reported as "-2", "interrupt".
            result.success = false;
            result.errorCode = "-2";
            result.errorMsg = "interrupt";
        }
        return result;
    }
}
