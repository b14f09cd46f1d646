/*
 * Turns map gestures on or off from the isGestureEnable field, then reports success; only the
 * value 1 enables gestures, and any other value disables them.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

public class GestureEnableAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject object, H5JsCallback callback) {
        boolean enable = H5MapUtils.getInt(object, "isGestureEnable") == 1;
        container.mapSettingController.setGestureEnabled(enable);
        callback.sendSuccess();
    }
}
