/*
 * Delegates clearing of the drawn route to the container's route search controller, which is
 * handed the callback and answers it.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

public class ClearRouteAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject object, H5JsCallback callback) {
        container.routeSearchController.clearRoute(callback);
    }
}
