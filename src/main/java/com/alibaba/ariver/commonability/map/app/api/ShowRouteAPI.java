/*
 * Passes the route request from JavaScript straight to the container's routeSearchController,
 * together with the callback that controller must answer.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

public class ShowRouteAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        container.routeSearchController.showRoute(param, jsCallback);
    }
}
