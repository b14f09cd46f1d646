package com.alibaba.ariver.commonability.map.app.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/**
 * How the map answers the page: a call's result (success, complete, an error code) or an event.
 * Every answer goes through sendResult; a callback that cannot send events answers false.
 */
public abstract class H5JsCallback {

    public abstract void sendResult(JSONObject result);

    public boolean sendEvent(String name, JSONObject data) {
        return false;
    }

    public void sendResponse(BridgeResponse response) {
        sendResult(response.get());
    }

    public void success(JSONObject result) {
        sendResult(result);
    }

    public void fail(BridgeResponse response) {
        sendResponse(response);
    }

    public void complete() {
        sendResponse(BridgeResponse.SUCCESS);
    }

    public void sendSuccess() {
        complete();
    }

    public void sendError(int errorCode, String errorMessage) {
        sendResponse(BridgeResponse.newError(errorCode, errorMessage));
    }

    public void failWithCode(int errorCode, String errorMessage) {
        sendError(errorCode, errorMessage);
    }
}
