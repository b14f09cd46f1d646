/*
 * Returns the current zoom level under the key scale, falling back to the container's default zoom
 * when the camera position is missing or its zoom is unusable.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class GetScaleAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject object, H5JsCallback callback) {
        RVAMap aMap = container.getAMap();
        if (aMap != null) {
            RVCameraPosition cameraPosition = aMap.getCameraPosition();
            float scale = cameraPosition != null ? cameraPosition.zoom : H5MapContainer.defaultZoom;
            // The negated comparison also catches zero, negative values and NaN, since NaN > 0 is
            // false; a zoom of 0 or NaN therefore yields defaultZoom.
            if (!(scale > 0)) {
                scale = H5MapContainer.defaultZoom;
            }
            JSONObject position = new JSONObject();
            position.put("scale", scale);
            callback.sendResult(position);
        } else {
            callback.sendResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }
}
