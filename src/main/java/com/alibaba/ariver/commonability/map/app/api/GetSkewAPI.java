/*
 * Reads the tilt of the map camera and hands it back to JavaScript under the key skew. When the
 * container has no map yet, it answers with UNKNOWN_ERROR instead.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class GetSkewAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        RVAMap map = container.getAMap();
        if (map == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        jsCallback.fail(BridgeResponse.newValue("skew", map.getCameraPosition().tilt));
    }
}
