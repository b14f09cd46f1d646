package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's callback of a message pushed to an app's script worker: hears
 * the worker's reply.
 */
public interface SendToWorkerCallback {
    void onCallBack(JSONObject result);
}
