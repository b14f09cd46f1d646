package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's bridge callback: takes a bridge action's answer back to
 * the calling page.
 */
public interface BridgeCallback {

    void sendBridgeResponse(BridgeResponse response);

    void sendJSONResponse(JSONObject data);

    /** An answer that may keep the call open for more; the stand-in answers the same way either way. */
    default void sendJSONResponse(JSONObject data, boolean keepCallback) {
        sendJSONResponse(data);
    }
}
