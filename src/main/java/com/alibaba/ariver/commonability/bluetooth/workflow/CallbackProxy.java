/*
 * Forwards every bridge response unchanged to the wrapped callback and then records it as a
 * monitor event. All three send methods keep the same order: deliver first, then pass the response
 * JSON to analyse, which adds the app id, scene and request parameters supplied at construction.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.core.util.Monitor;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class CallbackProxy implements BridgeCallback {

    private JSONObject mParam;
    private BridgeCallback mCallback;
    private String mScene;
    private String mAppId;

    /**
     * The callback must be non-null because every send method calls it directly; the other three
     * values may be null or empty.
     */
    CallbackProxy(BridgeCallback callback, JSONObject param, String scene, String appId) {
        mCallback = callback;
        mParam = param;
        mScene = scene;
        mAppId = appId;
    }

    @Override
    public void sendBridgeResponse(BridgeResponse response) {
        // Delivering before analysing means an exception while building the event cannot keep the
        // response from the caller.
        mCallback.sendBridgeResponse(response);
        analyse(response.get());
    }

    @Override
    public void sendJSONResponse(JSONObject result, boolean isKeepCallback) {
        mCallback.sendJSONResponse(result, isKeepCallback);
        analyse(result);

    }

    @Override
    public void sendJSONResponse(JSONObject result) {
        mCallback.sendJSONResponse(result);
        analyse(result);
    }

    /**
     * Each field is added only when present, so an empty app id or scene and a null param or
     * result are left out.
     */
    private void analyse(JSONObject resultJson) {
        Monitor.Event event = Monitor.a("1010451");
        if (!TextUtils.isEmpty(mAppId)) {
            event.b(mAppId);
        }
        if (!TextUtils.isEmpty(mScene)) {
            event.a("scene", mScene);
        }
        if (mParam != null) {
            event.a("request_param", mParam.toJSONString());
        }
        if (resultJson != null) {
            event.a("response_param", resultJson.toJSONString());
        }
        event.d();
    }
}
