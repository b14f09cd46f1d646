/*
 * Prefetches data for a cloud application by wrapping a request (path, method, query params,
 * headers, body) in the mtop.miniapp.cloud.application.request API. prefetch reads the config and
 * resolves placeholders in params, body and headers against the bundle, app model and node.
 * isReady then intercepts when path is empty or any placeholder stayed unresolved, and otherwise
 * applies the base scope and page checks. getKey combines the same resolved fields that
 * getPrefetchResult sends.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchResult;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchUtils;

import java.nio.charset.Charset;

/**
 * @Description: 云应用数据预取
 */
public class TriverCloudAppPrefetcher extends AbstractDataPrefetcher {

    /**
     * 1. key生成组成部分： method path cloudAppId env queryString headers body
     */
    private String method;

    private String path;

    /**
     * Holds placeholder-resolved values, not the raw config, and is sent as queryString.
     */
    private JSONObject params;

    private JSONObject body;

    private JSONObject headers;

    private String cloudAppId;

    /**
     * Passed through unchanged in options and not part of the key.
     */
    private String cacheType;

    /**
     * Defaults to "online" when the config has no env, and is sent as the mc-env protocol field.
     */
    private String env;

    @Override
    public boolean isReady() {
        if (TextUtils.isEmpty(path)) {
            RVLogger.d("TDataPrefetch.CloudApp", "interceptPrefetch with path is null : " + path);
            return true;
        }
        // Checked after resolution in prefetch; any placeholder still present in params, headers
        // or body intercepts the prefetch.
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(params)) {
            RVLogger.d("TDataPrefetch.CloudApp", "interceptPrefetch with place holder not match : params = " + params);
            return true;
        }
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(headers)) {
            RVLogger.d("TDataPrefetch.CloudApp", "interceptPrefetch with place holder not match : headers = " + headers);
            return true;
        }
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(body)) {
            RVLogger.d("TDataPrefetch.CloudApp", "interceptPrefetch with place holder not match : body = " + body);
            return true;
        }
        // The base scope and fetchPage checks run only when all of these checks pass.
        return super.isReady();
    }

    @Override
    public void prefetch(JSONObject config, AppNode appNode, AppModel appModel, Bundle bundle) {
        super.prefetch(config, appNode, appModel, bundle);
        if (config != null) {
            path = config.getString("path");
            // Method defaults to POST here, unlike the HTTP prefetcher, which defaults to GET.
            method = config.getString("method") == null ? "POST" : config.getString("method");
            JSONObject paramsObj = config.getJSONObject("params");
            params = TriverDataPrefetchUtils.resolvePlaceholders(paramsObj, bundle, appModel, appNode);

            JSONObject bodyObj = config.getJSONObject("body");
            body = TriverDataPrefetchUtils.resolvePlaceholders(bodyObj, bundle, appModel, appNode);

            JSONObject headersObj = config.getJSONObject("headers");
            headers = TriverDataPrefetchUtils.resolvePlaceholders(headersObj, bundle, appModel, appNode);

            cloudAppId = config.getString("cloudAppId");
            cacheType = config.getString("cacheType");
            env = config.getString("env") == null ? "online" : config.getString("env");
        }
    }

    @Override
    public String getKey() {
        return TriverDataPrefetchUtils.getCloudAppKey(path, method, cloudAppId, env, params, headers, body);
    }

    @Override
    public TriverDataPrefetchResult getPrefetchResult() {
        // Every nested part is serialized to a JSON string before sending, and null parts become
        // "{}". requestMtop's toString conversion therefore sends them verbatim.
        JSONObject dataObj = new JSONObject();
        dataObj.put("path", path);
        dataObj.put("method", method);
        if (params == null) {
            dataObj.put("queryString", "{}");
        } else {
            dataObj.put("queryString", params.toString());
        }
        if (headers == null) {
            dataObj.put("headers", "{}");
        } else {
            dataObj.put("headers", headers.toString());
        }
        if (body == null) {
            dataObj.put("body", "{}");
        } else {
            dataObj.put("body", body.toString());
        }
        JSONObject protocolJO = new JSONObject();
        protocolJO.put("mc-env", env);
        protocolJO.put("Content-Type", "application/json");
        // The timestamp is taken at send time, so it differs between calls that share the same
        // key.
        protocolJO.put("mc-timestamp", System.currentTimeMillis());
        dataObj.put("protocols", protocolJO.toString());

        JSONObject optionsJO = new JSONObject();
        optionsJO.put("cacheType", cacheType);
        optionsJO.put("cloudAppId", cloudAppId);
        dataObj.put("options", optionsJO.toString());
        SendMtopResponse response = requestMtop(appModel, bundle, "mtop.miniapp.cloud.application.request", "1.0", dataObj);
        TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        if (response != null) {
            // success mirrors the mtop flag even if parsing below fails, in which case data stays
            // null.
            result.success = response.success;
            try {
                byte[] jsonResBytes = response.data;
                if (response.success && jsonResBytes != null && jsonResBytes.length > 0) {
                    String jsonResponse = new String(jsonResBytes, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(jsonResponse)) {
                        JSONObject jo = JSON.parseObject(jsonResponse);
                        if (jo != null) {
                            // The payload sits two levels deep: the mtop body's data object holds
                            // the cloud response, and that object's own data is returned. Example:
                            // {"data":{"data":{"x":1}}} yields {"x":1}.
                            JSONObject cloudObj = jo.getJSONObject("data");
                            if (cloudObj != null) {
                                result.data = cloudObj.getJSONObject("data");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("TDataPrefetch.CloudApp", e);
            }
            // Error fields are copied whether or not the call succeeded.
            result.errorCode = response.errorCode;
            result.errorMsg = response.errorMsg;
        } else {
            // -10000 marks that requestMtop returned null, as opposed to an error reported by
            // mtop.
            result.success = false;
            result.errorCode = "-10000";
            result.errorMsg = "mtop response is null";
        }
        return result;
    }
}
