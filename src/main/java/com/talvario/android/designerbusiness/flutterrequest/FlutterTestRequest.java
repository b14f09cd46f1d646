/*
 * Request whose convertParams copies the configId string from the parameter map; the field stays
 * null when the map or key is absent.
 */
package com.talvario.android.designerbusiness.flutterrequest;

import java.util.Map;

public class FlutterTestRequest extends FlutterBaseRequest {

    public String configId;

    public FlutterTestRequest(boolean needSession, Object arguments) {
        super(needSession, arguments);
    }

    @Override
    void convertParams(Map<String, Object> params) {
        if (params != null && params.containsKey("configId")) {
            // A non-String configId throws ClassCastException, which is not caught here.
            String configId = (String) params.get("configId");
            this.configId = configId;
        }
    }

}
