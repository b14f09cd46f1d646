package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.SendToRenderPoint;

/**
 * Stand-in for the mini-app runtime's engine helpers: the script worker of an engine and sending
 * an event to a page. Each event sent to a page's renderer is first offered to the container's
 * render-call extensions (SendToRenderPoint), which may take it (always with a callback); one they
 * do not take goes no further (plain: no engine runs, so there is no worker, the event reaches no
 * page and its callback hears no answer). A render has no worker id, and a message pushed to a
 * worker gets no answer.
 */
public class EngineUtils {

    public static Worker getWorker(Object engineProxy) {
        return null;
    }

    public static void sendToRender(Render render, String event, JSONObject data, SendToRenderCallback callback) {
        sendToRender(render, null, event, data, callback);
    }

    public static void sendToRender(Render render, Worker worker, String event, JSONObject data, SendToRenderCallback callback) {
        if (render != null) {
            RenderCallContext context = RenderCallContext.newBuilder(render).action(event).param(data).build();
            SendToRenderCallback answer = callback != null ? callback : new SendToRenderCallback() {
                @Override
                public void onCallBack(JSONObject response) {
                }
            };
            if (ExtensionPoint.as(SendToRenderPoint.class).node(render.getPage()).create().intercept(context, answer)) {
                return;
            }
        }
        if (callback != null) {
            callback.onCallBack(null);
        }
    }

    public static String getWorkerId(Render render) {
        return null;
    }

    public static void sendPushWorkMessage(Render render, Worker worker, String name, JSONObject data,
                                           com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback callback) {
    }

    /** What the runtime adds to a page renderer's user agent (nothing: the runtime adds no name of its own here). */
    public static String getUserAgentSuffix() {
        return "";
    }
}
