/*
 * Converts a screen position from JavaScript, given in dip, into a latitude and longitude. Each
 * coordinate is scaled to pixels with the container's context and passed to the map projection's
 * fromScreenLocation. The result is returned under latitude and longitude.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.content.Context;
import android.graphics.Point;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

public class ScreenToMapAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        Context context = container.getContext();
        RVAMap aMap = container.getAMap();
        RVProjection projection = aMap != null ? aMap.getProjection() : null;
        // The projection is needed for the conversion and the context for the dip-to-pixel
        // scaling.
        if (projection == null || context == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // Presence is checked by key rather than by a sentinel value, so 0 and negative positions
        // are accepted.
        if (!param.containsKey("x") || !param.containsKey("y")) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }
        int x_dip = JSONUtils.getInt(param, "x");
        int y_dip = JSONUtils.getInt(param, "y");
        RVLatLng coordinate = projection.fromScreenLocation(new Point(DimensionUtil.dip2px(context, x_dip),
                DimensionUtil.dip2px(context, y_dip)));
        // A null coordinate from the projection answers UNKNOWN_ERROR.
        if (coordinate == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        JSONObject latlng = new JSONObject();
        latlng.put("latitude", coordinate.getLatitude());
        latlng.put("longitude", coordinate.getLongitude());
        jsCallback.success(latlng);
    }
}
