/*
 * Shows or hides the map scale from JavaScript: an isShowsScale value of 1 shows it, any other
 * number hides it, and the call then completes.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

public class ShowsScaleAPI extends H5MapAPI {

    @Override
    public void handle(H5MapContainer container, JSONObject param, H5JsCallback jsCallback) {
        int isShowsScale = H5MapUtils.getInt(param, "isShowsScale");
        container.mapSettingController.setShowsScale(isShowsScale == 1);
        jsCallback.complete();
    }
}
