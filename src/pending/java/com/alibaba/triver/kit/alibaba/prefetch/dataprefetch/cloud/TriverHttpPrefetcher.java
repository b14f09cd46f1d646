/*
 * Prefetches an HTTP request for a mini-app and hands back its result in a shared result shape.
 * prefetch reads the URL, headers, method, body, data type and timeout from a config object,
 * resolving placeholders in the headers and body from the bundle, app model and node. isReady
 * returns true early when the URL is empty, a permission model is present, or placeholders remain
 * unresolved; otherwise it defers to the superclass. getKey derives a key from the request fields,
 * and getPrefetchResult sends the request through AliNetworkBridgeExtension and blocks on a latch
 * until a callback answers or the timeout passes.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.common.bridge.DefaultApiContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.alibaba.api.network.AliNetworkBridgeExtension;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchResult;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TriverHttpPrefetcher extends AbstractDataPrefetcher {

    private String url;

    private JSONObject headers;

    private String method;

    private JSONObject data;

    private String dataType;

    /**
     * Milliseconds, used both as the request timeout and as the latch wait; it stays 30000 when
     * the config omits the timeout or gives one that cannot be parsed.
     */
    private long timeout = 30 * 1000;

    @Override
    public boolean isReady() {
        if (TextUtils.isEmpty(url)) {
            RVLogger.d("TDataPrefetch.Http", "interceptPrefetch with url is null " + url);
            return true;
        }
        // Any non-null permission model triggers this early return, whatever its contents.
        if (appModel != null && appModel.getPermissionModel() != null) {
            RVLogger.d("TDataPrefetch.Http", "interceptPrefetch with need auth ");
            return true;
        }
        // Headers were resolved in prefetch, so a placeholder still present here could not be
        // filled from the bundle, app model or node.
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(headers)) {
            RVLogger.d("TDataPrefetch.Http", "interceptPrefetch with place holder not match : headers = " + headers);
            return true;
        }
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(data)) {
            RVLogger.d("TDataPrefetch.Http", "interceptPrefetch with place holder not match : data = " + data);
            return true;
        }
        return super.isReady();
    }

    @Override
    public void prefetch(JSONObject config, AppNode appNode, AppModel appModel, @Nullable Bundle bundle) {
        super.prefetch(config, appNode, appModel, bundle);
        // A null config leaves every field at its previous value, so the URL stays empty on a
        // fresh instance and isReady returns true.
        if (config != null) {
            url = config.getString("url");
            JSONObject headerObj = config.getJSONObject("headers");
            headers = TriverDataPrefetchUtils.resolvePlaceholders(headerObj, bundle, appModel, appNode);
            // A missing method becomes "GET" and a missing dataType becomes "json".
            method = config.getString("method") == null ? "GET" : config.getString("method");
            JSONObject dataObj = config.getJSONObject("data");
            data = TriverDataPrefetchUtils.resolvePlaceholders(dataObj, bundle, appModel, appNode);
            dataType = config.getString("dataType") == null ? "json" : config.getString("dataType");
            // The timeout is read as text: "5000" parses to 5000 ms, while "5s" throws, is logged,
            // and leaves the previous timeout in place.
            String timeoutStr = config.getString("timeout") == null ? "30000": config.getString("timeout");
            try {
                timeout = Long.parseLong(timeoutStr);
            } catch (Exception e) {
                RVLogger.e("TDataPrefetch.Http", e);
            }
        }
    }

    @Override
    public String getKey() {
        // The timeout is not part of the key, so two configs that differ only in timeout give the
        // same key.
        return TriverDataPrefetchUtils.getHttpKey(url, headers, method, data, dataType);
    }

    @Override
    public TriverDataPrefetchResult getPrefetchResult() {
        final TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        // A count of one means the first callback to fire releases the waiting thread.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        DefaultApiContext apiContext = new DefaultApiContext(this.appNode, null, "prefetch_source");
        // 复用 AliNetworkBridgeExtension 实现
        AliNetworkBridgeExtension requestExtension = new AliNetworkBridgeExtension();
        // The body is sent as its JSON text, or as null when there is no data.
        requestExtension.httpRequest(appNode, null, url, headers, method, data == null ? null : data.toString(), timeout, dataType, null, false, new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject response, boolean isKeepCallback) {
                try {
                    if (response != null) {
                        result.success = true;
                        // 返回给web数据结构:Result.data.xxx    result.data = dataObj xxx在dataObj中
                        JSONObject dataObj = (JSONObject) response.remove("dataObj");
                        response.put("data", dataObj);
                        result.data = response;
                    } else {
                        result.success = false;
                        result.errorCode = "-3";
                        result.errorMsg = "data is null";
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Http", e);
                }
                // The countdown sits outside the try, so the waiting thread is released even when
                // reshaping the response throws.
                countDownLatch.countDown();
            }

            @Override
            public void sendJSONResponse(JSONObject response) {
                try {
                    if (response != null) {
                        result.success = true;
                        // 返回给web数据结构:Result.data.xxx    result.data = dataObj xxx在dataObj中
                        JSONObject dataObj = (JSONObject) response.remove("dataObj");
                        response.put("data", dataObj);
                        result.data = response;
                    } else {
                        result.success = false;
                        result.errorCode = "-3";
                        result.errorMsg = "data is null";
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Http", e);
                }
                countDownLatch.countDown();
            }

            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                try {
                    // An error response reports its numeric code as a string, for example 404
                    // becomes "404".
                    if (response instanceof     BridgeResponse.Error) {
                        result.success = false;
                        result.errorCode = String.valueOf(((BridgeResponse.Error) response).getErrorCode());
                        result.errorMsg = ((BridgeResponse.Error) response).getErrorMessage();
                    } else {
                        // A non-error response with no payload is treated like a null JSON
                        // response and gets error code "-3".
                        if (response != null && response.get() != null) {
                            JSONObject dataObj = response.get();
                            result.success = true;
                            // 返回给web数据结构:Result.data.xxx    result.data = dataObj xxx在dataObj中
                            JSONObject obj = (JSONObject) dataObj.remove("dataObj");
                            dataObj.put("data", obj);
                            result.data = dataObj;
                        } else {
                            result.success = false;
                            result.errorCode = "-3";
                            result.errorMsg = "data is null";
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Http", e);
                }
                countDownLatch.countDown();
            }
        }, apiContext);

        try {
            // Blocks the caller for at most timeout milliseconds; with the default of 30000 that
            // is 30 seconds. A false return means no callback counted down in time.
            boolean res = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            if (!res) {
                result.success = false;
                result.errorCode = "-1";
                result.errorMsg = "timeout";
            }
        } catch (InterruptedException ie) {
            RVLogger.e("TDataPrefetch.Http", ie);
            result.success = false;
            result.errorCode = "-2";
            result.errorMsg = "interrupt";
        }
        return result;
    }

}
