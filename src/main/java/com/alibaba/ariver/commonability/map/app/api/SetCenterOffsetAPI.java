/*
 * Moves the map's center point to a position given as fractions of the map view's width and
 * height, then records those fractions in the render controller. The view and its map must exist,
 * and the view must have a size, before the fractions can be turned into pixels.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SetCenterOffsetAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        RVTextureMapView mapView = container.getTextureMapView();
        if (mapView == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        RVAMap aMap  = mapView.getMap();
        if (aMap == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // Only a view whose width and height are both 0 is rejected here.
        if (mapView.getWidth() == 0 && mapView.getHeight() == 0) {
            //mapVew size not known
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // offset must be a two-element array of the form [dx, dy].
        JSONArray offsets = param.getJSONArray("offset");
        if (null == offsets || offsets.size() != 2) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }

        double dx = H5MapUtils.getDoubleAt(offsets, 0, -1.0);
        double dy = H5MapUtils.getDoubleAt(offsets, 1, -1.0);
        if (dx == -1.0 || dy == -1.0) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }
        // Each fraction must lie in the inclusive range 0 to 1.
        if (dx < 0.0 || dx > 1.0 || dy < 0.0 || dy > 1.0) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }

        // Fractions become pixels by truncation: a 1080 by 1920 view with offset [0.5, 0.25] puts
        // the center at (540, 480).
        aMap.setPointToCenter((int) (mapView.getWidth() * dx), (int) (mapView.getHeight() * dy));

        container.renderController.setCenterOffset(dx, dy);
        jsCallback.complete();
    }
}
