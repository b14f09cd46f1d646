/*
 * Prefetches a TOP API call by wrapping it in the "mtop.miniapp.cloud.invoke.top" 1.0 MTOP
 * request. prefetch() reads the api name and data, filling placeholders from extraData, the app
 * model and the node. isReady() skips on an empty api or unresolved placeholders, and getKey()
 * derives the cache key from api and data. getPrefetchResult() sends the wrapped request through
 * requestMtop and unwraps the nested data from the response body.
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

public class TriverTopPrefetcher extends AbstractDataPrefetcher {

    private String apiName;

    private JSONObject data;

    // Returns true when the prefetch has to be skipped.
    @Override
    public boolean isReady() {
        if (TextUtils.isEmpty(apiName)) {
            RVLogger.d("TDataPrefetch.Top", "interceptPrefetch with api is null : " + apiName);
            return true;
        }
        if (TriverDataPrefetchUtils.hasUnmatchedPlaceholder(data)) {
            RVLogger.d("TDataPrefetch.Top", "interceptPrefetch with place holder not match :data = " + data);
            return true;
        }
        return super.isReady();
    }

    @Override
    public void prefetch(JSONObject jsonObject, AppNode node, AppModel appModel, Bundle extraData) {
        // The superclass runs first so its appModel and extraData, used later by requestMtop, are
        // set.
        super.prefetch(jsonObject, node, appModel, extraData);
        if (jsonObject != null) {
            apiName = jsonObject.getString("api");
            data = jsonObject.getJSONObject("data");
            data = TriverDataPrefetchUtils.fillPlaceholders(data, extraData, appModel, node);
        }
    }

    @Override
    public String getKey() {
        return TriverDataPrefetchUtils.getTopKey(apiName, data);
    }

    @Override
    public TriverDataPrefetchResult getPrefetchResult() {
        JSONObject params = new JSONObject();
        params.put("apiName", apiName);
        // The data and protocol objects are sent as JSON strings, not nested objects; a null data
        // is sent as the string "{}".
        if (data == null) {
            params.put("data", "{}");
        } else {
            params.put("data", data.toString());
        }
        JSONObject protocols = new JSONObject();
        protocols.put("Content-Type", "application/json");
        // The current time goes into every request, so two calls never send identical params.
        protocols.put("mc-timestamp", System.currentTimeMillis());
        params.put("protocols", protocols.toString());
        SendMtopResponse response = requestMtop(appModel, extraData, "mtop.miniapp.cloud.invoke.top", "1.0", params);
        TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        if (response != null) {
            result.success = response.success;
            // The payload is unwrapped two levels: a body of {"data":{"data":{"x":1}}} gives
            // result.data = {"x":1}. A parse error is logged, and success stays true with data
            // null.
            if (result.success) {
                try {
                    if (response.data != null && response.data.length > 0) {
                        String data = new String(response.data, Charset.forName("UTF-8"));
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject dataObj = JSON.parseObject(data);
                            if (dataObj != null) {
                                JSONObject dataObj1 = dataObj.getJSONObject("data");
                                if (dataObj1 != null) {
                                    result.data = dataObj1.getJSONObject("data");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Top", e);
                }
            }
            // The response's error fields are copied whether or not the call succeeded.
            result.errorCode = response.errorCode;
            result.errorMsg = response.errorMsg;
        } else {
            // A null response is reported as "-10000".
            result.success = false;
            result.errorCode = "-10000";
            result.errorMsg = "mtop response is null";
        }
        return result;
    }
}
