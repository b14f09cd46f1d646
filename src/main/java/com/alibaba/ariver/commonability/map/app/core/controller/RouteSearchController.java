package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/**
 * The page's showRoute and clearRoute calls: searches the route that the page describes, draws it
 * on this container's map and answers the page (see RouteSearchHelper).
 */
public class RouteSearchController extends RouteSearchHelper {

    public RouteSearchController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * The search answers jsCallback when it ends; with no map or no params it fails at once.
     */
    public void showRoute(JSONObject param, H5JsCallback jsCallback) {
        RVAMap map = container.getAMap();
        if (param == null) {
            jsCallback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }
        if (map == null) {
            jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        init(container.getContext(), map, param, jsCallback);
        showRoute();
    }

    /**
     * Removes the drawn route and its markers.
     */
    public void clearRoute(H5JsCallback jsCallback) {
        clearRoute();
        jsCallback.complete();
    }
}
