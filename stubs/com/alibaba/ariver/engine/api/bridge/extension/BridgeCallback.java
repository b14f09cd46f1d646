package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's bridge callback: takes a bridge action's answer back to
 * the calling page.
 */
public interface BridgeCallback {

    void sendBridgeResponse(BridgeResponse response);

    void sendJSONResponse(JSONObject data);
}
