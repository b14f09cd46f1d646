package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's native-call callback: the answer of a bridge action to the
 * page that called it, and whether the call stays open for more answers.
 */
public interface SendToNativeCallback {

    void onCallback(JSONObject result, boolean keepCallback);
}
