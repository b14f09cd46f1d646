/*
 * Base type for map commands from JavaScript: each subclass receives the map container, the call's
 * JSON parameters and the callback it must answer.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

public abstract class H5MapAPI {

    public abstract void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback);
}
