/*
 * Asks the host, through the engine bridge, for permission to use the user's location for the map
 * in the given container. It builds a native call whose name depends on the container's
 * configuration and sends it with an AuthResultCallback bound to this task. That callback later
 * reads this task's container and callback to report the outcome.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

class AuthLocationTask implements Runnable {

    final H5MapContainer container;
    final H5DataCallback callback;

    AuthLocationTask(MoveToLocationAPI api, H5MapContainer container, H5DataCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The action name is the only part of the request that varies; the params are always
            // an empty object.
            String action = container.configController.isGetCurrentLocationMode() ?
                    "getCurrentLocation" : "authMapLocation";
            Page page = container.getPage();
            NativeCallContext context = new NativeCallContext.Builder()
                    .node(page)
                    .name(action)
                    .params(new JSONObject())
                    .id(String.valueOf(NativeCallContext.generateUniqueId()))
                    .build();
            AuthResultCallback sendToNativeCallback = new AuthResultCallback(this);
            ((RVEngine) page.getApp().getEngineProxy()).getBridge().sendToNative(context, sendToNativeCallback, true);

        } catch (Throwable e) {
            // A failure while building or sending the call is only logged, so the H5DataCallback
            // is then not invoked.
            RVLogger.e("RVEmbedMapView", e);
        }
    }
}
