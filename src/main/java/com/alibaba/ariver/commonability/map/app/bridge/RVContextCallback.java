/*
 * Forwards every answer of one map call to the runtime's BridgeCallback: plain JSON results go
 * through sendJSONResponse and prepared responses through sendBridgeResponse, so success, complete
 * and the inherited error helpers all reach the same callback.
 */
package com.alibaba.ariver.commonability.map.app.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers one bridge call (a page's map method or render update) through its bridge callback.
 */
public class RVContextCallback extends H5JsCallback {

    private final BridgeCallback callback;

    public RVContextCallback(BridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void sendResult(JSONObject result) {
        // A null callback drops the answer silently instead of throwing.
        if (callback != null) {
            callback.sendJSONResponse(result);
        }
    }

    @Override
    public void sendResponse(BridgeResponse response) {
        if (callback != null) {
            callback.sendBridgeResponse(response);
        }
    }
}
