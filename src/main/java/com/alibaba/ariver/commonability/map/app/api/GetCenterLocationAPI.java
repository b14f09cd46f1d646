/*
 * Reports the camera's center longitude and latitude, plus its zoom under the key scale, or error
 * code 3 when no map, camera position or target is available.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class GetCenterLocationAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject object, H5JsCallback callback) {
        RVAMap aMap = container.getAMap();
        if (aMap != null) {
            RVCameraPosition cameraPosition = aMap.getCameraPosition();
            if (cameraPosition != null && cameraPosition.target != null) {
                JSONObject position = new JSONObject();
                position.put("longitude", cameraPosition.target.getLongitude());
                position.put("latitude", cameraPosition.target.getLatitude());
                position.put("scale", cameraPosition.zoom);
                callback.sendResult(position);
                RVLogger.d("RVEmbedMapView", "getCenterLocation " + position.toJSONString());
            } else {
                callback.sendError(3, "unknown");
                container.reportController.reportError("getCenterLocation", 3, "unknown");
            }
        } else {
            callback.sendError(3, "unknown");
        }
    }
}
