package com.alibaba.ariver.commonability.map.app.bridge;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Sends the map's events to the renderer of the page that holds it, as the runtime sends an embedded
 * view's events ("nbcomponent.map.EVENT", the event's data under "data"). It answers no call, so a
 * result given to it is only logged.
 */
public class RVPageCallback extends H5JsCallback {

    private final WeakReference<Page> pageRef;

    public RVPageCallback(Page page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public void sendResult(JSONObject result) {
        RVLogger.d("RVEmbedMapView", "no call to answer: " + result);
    }

    @Override
    public boolean sendEvent(String name, JSONObject data) {
        Page page = pageRef.get();
        Render render = page != null ? page.getRender() : null;
        if (render == null) {
            return false;
        }
        JSONObject event = new JSONObject();
        event.put("data", data);
        EngineUtils.sendToRender(render, "nbcomponent.map." + name, event, null);
        return true;
    }
}
