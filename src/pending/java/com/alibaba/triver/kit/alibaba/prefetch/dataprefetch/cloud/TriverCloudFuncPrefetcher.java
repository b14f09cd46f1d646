/*
 * Prefetches the result of a cloud function, identified by name and handler, through the
 * mtop.miniapp.cloud.invoke.fc API. prefetch reads the config and resolves placeholders in the
 * data argument. isReady intercepts when name or handler is empty or data kept a placeholder, and
 * otherwise applies the base checks. getKey and getPrefetchResult use the same name, handler, env
 * and data fields, and the response is unwrapped two levels deep, the same way as for cloud apps.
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
 * @Description: 函数计算数据预取
 */
public class TriverCloudFuncPrefetcher extends AbstractDataPrefetcher {

    private String name;

    private String handler;

    /**
     * Placeholder-resolved call argument, sent as JSON text and included in the key.
     */
    private JSONObject data;

    private String cacheType;

    private String env;

    @Override
    public boolean isReady() {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(handler)) {
            // This is the same condition on which prefetch stops parsing, so an incomplete config
            // is always intercepted here.
            RVLogger.d("TDataPrefetch.CloudFunc", "interceptPrefetch with name or handler  is null : " + name + " , " + handler);
            return true;
        }
        // Any placeholder left in data after resolution intercepts the prefetch.
        if (TriverDataPrefetchUtils.containsUnresolvedPlaceholder(data)) {
            RVLogger.d("TDataPrefetch.CloudFunc", "interceptPrefetch with place holder not match : data = " + data);
            return true;
        }
        return super.isReady();
    }

    @Override
    public void prefetch(JSONObject config, AppNode appNode, AppModel appModel, Bundle bundle) {
        super.prefetch(config, appNode, appModel, bundle);
        if (config != null) {
            name = config.getString("name");
            handler = config.getString("handler");
            // With no name or handler, cacheType, env and data are left unparsed; isReady
            // intercepts on the same condition.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(handler)) {
                return;
            }
            cacheType = config.getString("cacheType");
            // env defaults to "online".
            env = config.getString("env") == null ? "online" : config.getString("env");
            JSONObject dataObj = config.getJSONObject("data");
            data = TriverDataPrefetchUtils.resolvePlaceholders(dataObj, bundle, appModel, appNode);
        }
    }

    @Override
    public long getCacheDuration() {
        try {
            // There is no null check here, unlike the base version, so a missing validTime throws
            // inside the try, is logged, and still yields 86400.
            return Long.parseLong(validTime);
        } catch (Exception e) {
            RVLogger.e("TDataPrefetch.CloudFunc", e);
        }
        return 86400L;
    }

    @Override
    public String getKey() {
        return TriverDataPrefetchUtils.getCloudFuncKey(name, handler, env, data);
    }

    @Override
    public TriverDataPrefetchResult getPrefetchResult() {
        JSONObject dataObj = new JSONObject();
        dataObj.put("handler", handler);
        // The function name goes out under the key fcName.
        dataObj.put("fcName", name);
        // data is sent as JSON text, or as "{}" when absent.
        if (data == null) {
            dataObj.put("data", "{}");
        } else {
            dataObj.put("data", data.toString());
        }
        JSONObject protocolObj = new JSONObject();
        protocolObj.put("mc-env", env);
        protocolObj.put("Content-Type", "application/json");
        protocolObj.put("mc-timestamp", System.currentTimeMillis());
        dataObj.put("protocols", protocolObj.toString());

        JSONObject optionsJO = new JSONObject();
        // Unlike the cloud-app request, options carries only cacheType.
        optionsJO.put("cacheType", cacheType);
        dataObj.put("options", optionsJO.toString());

        SendMtopResponse response = requestMtop(appModel, bundle, "mtop.miniapp.cloud.invoke.fc", "1.0", dataObj);
        TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        if (response != null) {
            // success mirrors the mtop flag even when the body below cannot be parsed.
            result.success = response.success;
            try {
                byte[] jsonResBytes = response.data;
                if (response.success && jsonResBytes != null && jsonResBytes.length > 0) {
                    String jsonResponse = new String(jsonResBytes, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(jsonResponse)) {
                        JSONObject jo = JSON.parseObject(jsonResponse);
                        if (jo != null) {
                            // Same two-level unwrap as for cloud apps: {"data":{"data":{...}}}
                            // yields the inner object.
                            JSONObject cloudObj = jo.getJSONObject("data");
                            if (cloudObj != null) {
                                result.data = cloudObj.getJSONObject("data");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("TDataPrefetch.CloudFunc", e);
            }
            // Error fields are copied whether or not the call succeeded.
            result.errorCode = response.errorCode;
            result.errorMsg = response.errorMsg;
        } else {
            // -10000 means requestMtop returned null.
            result.success = false;
            result.errorCode = "-10000";
            result.errorMsg = "mtop response is null";
        }
        return result;
    }
}
