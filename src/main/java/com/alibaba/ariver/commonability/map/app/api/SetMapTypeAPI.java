/*
 * Switches the map between normal, satellite, night, navigation and bus styles from a JavaScript
 * mapType number. applyMapType turns the public numbers 0 to 4 into the map SDK's own type value
 * through RVAMap lookups. handle validates the request and applies the type. It then stores the
 * number in the render options and hands it to the render optimizer before committing.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class SetMapTypeAPI extends H5MapAPI {
    /**
     * Public mapType numbers accepted from JavaScript; for each one RVAMap supplies the matching
     * SDK value for the given map.
     */
    public static final int MAP_TYPE_NORMAL = 0;
    public static final int MAP_TYPE_SATELLITE = 1;
    public static final int MAP_TYPE_NIGHT = 2;
    public static final int MAP_TYPE_NAVI = 3;
    public static final int MAP_TYPE_BUS = 4;

    /**
     * Any number outside 0 to 4 falls back to the normal type, so for example 7 is drawn as
     * normal.
     */
    public static void applyMapType(RVAMap map, int mapType) {
        int type;
        switch (mapType) {
            case MAP_TYPE_SATELLITE:
                type = RVAMap.getMapTypeSatellite(map);
                break;
            case MAP_TYPE_NIGHT:
                type = RVAMap.getMapTypeNight(map);
                break;
            case MAP_TYPE_NAVI:
                type = RVAMap.getMapTypeNavi(map);
                break;
            case MAP_TYPE_BUS:
                type = RVAMap.getMapTypeBus(map);
                break;
            case MAP_TYPE_NORMAL:
                type = RVAMap.getMapTypeNormal(map);
                break;
            default:
                type = RVAMap.getMapTypeNormal(map);
        }
        map.setMapType(type);
    }

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        // A missing mapType reads as -1 and is rejected. Any other number passes, and out-of-range
        // ones are drawn as normal.
        int mapType = JSONUtils.getInt(param, "mapType", -1);  // -1不可能是合法值
        if (mapType == -1) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }

        RVAMap map = container.getAMap();
        if (map == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // Once a custom map style is rendered, the type is left unchanged and the request fails
        // with UNKNOWN_ERROR.
        if (container.renderController.isCustomMapStyleRendered()) {
            RVLogger.d("RVEmbedMapView", "setMapType when customMapStyle rendered");
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        applyMapType(map, mapType);
        // The number is stored in the render options and the render controller is refreshed. The
        // optimizer then receives it under map-type, and commit runs last.
        container.renderController.getOptions().mapType = mapType;
        container.renderController.refresh();

        container.renderOptimizer.setOption("map-type", mapType);
        container.renderController.commit();
        jsCallback.complete();
    }
}
