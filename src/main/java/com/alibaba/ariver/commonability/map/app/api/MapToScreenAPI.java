/*
 * Converts a latitude/longitude pair from the JS bridge into a point on the container's map and
 * returns it as an x/y JSON object. It fails with UNKNOWN_ERROR when the context, map, projection
 * or projected point is missing, and with INVALID_PARAM when either coordinate can't be read.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.content.Context;
import android.graphics.Point;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.fastjson.JSONObject;

public class MapToScreenAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        Context context = container.getContext();
        RVAMap aMap = container.getAMap();
        // A null map yields a null projection, so one check below covers both cases.
        RVProjection projection = aMap != null ? aMap.getProjection() : null;
        if (projection == null || context == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        double latitude = H5MapUtils.getDoubleOrDefault(param, "latitude", Double.NaN);
        double longitude = H5MapUtils.getDoubleOrDefault(param, "longitude", Double.NaN);
        // NaN is the marker for a missing or unreadable value.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }

        RVLatLng rvLatLng = new RVLatLng(aMap, latitude, longitude);
        // The projection gives a pixel Point for the coordinate on the current camera view.
        Point pt = projection.toScreenLocation(rvLatLng);
        if (pt == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        JSONObject screen = new JSONObject();
        // Each pixel value goes through DimensionUtil.px2dip with the container's context, so the
        // caller gets the converted unit rather than the raw Point values.
        screen.put("x", DimensionUtil.px2dip(context, pt.x));
        screen.put("y", DimensionUtil.px2dip(context, pt.y));
        jsCallback.success(screen);
    }
}
