package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's answer callback of an event sent to the page (null when the
 * page gave none).
 */
public interface SendToRenderCallback {

    void onCallBack(JSONObject response);
}
