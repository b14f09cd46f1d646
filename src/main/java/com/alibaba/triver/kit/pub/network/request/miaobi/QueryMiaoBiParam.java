/*
 * Builds the request for the query: the constructor fixes the API name, version 1.0 and the login
 * requirement, and toMap packs an action path and the mini-app id into one JSON string sent under
 * the key "d".
 */
package com.alibaba.triver.kit.pub.network.request.miaobi;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Classname QueryMiaoBiParam
 * @Description 秒币查询请求参数
 */

public class QueryMiaoBiParam extends RequestParams {
    public QueryMiaoBiParam(String appId, Bundle startParams) {
        super(appId, startParams);
        api = "mtop.taobao.tceget.faas.ecocard.xget";
        version = "1.0";
        needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {

        JSONObject jo = new JSONObject();

        try {
            jo.put("actionUrl", "/common/miaobfloat");
            // With org.json, putting a null value removes the key, so a missing app id omits
            // miniAppId rather than sending null.
            jo.put("miniAppId", this.getAppId());
        } catch (JSONException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("d", jo.toString());
        return result;
    }
}
