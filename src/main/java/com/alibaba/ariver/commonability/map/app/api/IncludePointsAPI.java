/*
 * Fits the map view to a set of points sent from JavaScript, with optional padding. The parameters
 * are bound to IncludePoints and the padding list is turned into an IncludePadding. Both then go
 * to the container's includePointsController, together with the command from the current render
 * options.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.IncludePoints;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class IncludePointsAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        try {
            IncludePoints points = JSON.toJavaObject(param, IncludePoints.class);
            // Padding stays null when the list is absent or empty, so the controller then gets no
            // padding at all.
            IncludePadding padding = null;
            if (points.padding != null && points.padding.size() != 0) {
                padding = new IncludePadding();
                // Four or more values are read as top, right, bottom, left, and any extra values
                // are ignored. With one to three values only the first is used for every side, so
                // [10, 20] pads all four sides by 10.
                if (points.padding.size() >= 4) {
                    padding.top = points.padding.get(0).doubleValue();
                    padding.right = points.padding.get(1).doubleValue();
                    padding.bottom = points.padding.get(2).doubleValue();
                    padding.left = points.padding.get(3).doubleValue();
                } else {
                    padding.top = points.padding.get(0).doubleValue();
                    padding.right = points.padding.get(0).doubleValue();
                    padding.bottom = points.padding.get(0).doubleValue();
                    padding.left = points.padding.get(0).doubleValue();
                }
            }
            container.includePointsController.setIncludePoints(points.points, padding, false,
                    container.renderController.getOptions().command);
            jsCallback.complete();
        } catch (Throwable e) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            RVLogger.e("RVEmbedMapView", e);
        }
    }
}
