/*
 * Hands a smooth marker-move request and its callback to the container's
 * smoothMoveMarkerController, which does the work and answers JavaScript.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

public class SmoothMoveMarkerAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        container.smoothMoveMarkerController.move(param, jsCallback);
    }
}
