package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.misc.BaseJsChannel;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Stand-in for the mini-app container's canvas JS channel: a canvas call's result goes back
 * through the bridge callback the call came with; events go to the embedding page while its embed
 * view lives (no page renderer runs here to take them, so they are logged).
 */
public class WebTinyAppJsChannel extends BaseJsChannel {
    private final WeakReference<BaseEmbedView> viewRef;

    public WebTinyAppJsChannel(WeakReference<BaseEmbedView> viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void dispatchResult(Object callback, Map<String, Object> params) {
        if (callback instanceof BridgeCallback) {
            ((BridgeCallback) callback).sendJSONResponse(params == null ? new JSONObject() : new JSONObject(params));
        }
    }

    @Override
    public void dispatchEvent(String eventName, Map<String, Object> params) {
        BaseEmbedView view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        TinyLogUtils.logTinyInfo("canvas event " + eventName + " for " + view.getType() + ": " + params);
    }
}
