/*
 * Turns tilt gestures on the map on when isTiltGesturesEnabled is 1 and off for any other number,
 * then completes the call without checking that a map exists.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

public class TiltGesturesEnabledAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        int isTiltGesturesEnabled = H5MapUtils.getInt(param, "isTiltGesturesEnabled");
        container.mapSettingController.setTiltGesturesEnabled(isTiltGesturesEnabled == 1);
        jsCallback.complete();
    }
}
