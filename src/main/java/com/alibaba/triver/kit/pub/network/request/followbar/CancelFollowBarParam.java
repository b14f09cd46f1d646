/*
 * Builds the parameters of the cancel request: a fixed API name and version with login required.
 * toMap wraps the action path and app id in one JSON string under the single key "d".
 */
package com.alibaba.triver.kit.pub.network.request.followbar;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelFollowBarParam extends RequestParams {

    public CancelFollowBarParam(String appId, Bundle extras) {
        super(appId, extras);
        // Same API name and version as QueryFollowBarParam, so only the actionUrl in toMap
        // separates the two requests.
        this.api = "mtop.taobao.tceget.faas.ecocard.xget";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        JSONObject object = new JSONObject();
        try {
            object.put("actionUrl", "/common/cancelFloat");
            object.put("miniAppId", getAppId());
        } catch (JSONException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }

        Map<String, Object> params = new HashMap<>();
        // The object travels as JSON text under "d". If a put fails, a warning is logged and the
        // string holds only what was added before it.
        params.put("d", object.toString());

        return params;
    }
}
