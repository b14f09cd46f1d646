package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's engine helpers: the script worker of an engine and sending
 * an event to a page (plain: no engine runs, so there is no worker and an event reaches no page;
 * its callback hears no answer).
 */
public class EngineUtils {

    public static Worker getWorker(Object engineProxy) {
        return null;
    }

    public static void sendToRender(Render render, String event, JSONObject data, SendToRenderCallback callback) {
        sendToRender(render, null, event, data, callback);
    }

    public static void sendToRender(Render render, Worker worker, String event, JSONObject data, SendToRenderCallback callback) {
        if (callback != null) {
            callback.onCallBack(null);
        }
    }
}
