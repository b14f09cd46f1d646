/*
 * Returns the camera bearing under the key rotate, or the bridge's unknown-error response when the
 * container has no map yet, so callers must handle both shapes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class GetRotateAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject object, H5JsCallback callback) {
        RVAMap aMap = container.getAMap();
        if (aMap != null) {
            callback.sendResponse(BridgeResponse.newValue("rotate", aMap.getCameraPosition().bearing));
        } else {
            callback.sendResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }
}
