/*
 * Adapts a fastjson object to IMtopResponse by lifting its "data" and "ret" entries into fields.
 */
package com.talvario.network.data;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.interf.IMtopResponse;

public class CacheResponseWrapper implements IMtopResponse {

    public JSONObject response;

    public JSONObject data;

    private String retCode = "";

    public CacheResponseWrapper(JSONObject response) {
        this.response = response;
        // A null response or a missing key leaves data null and retCode empty, unlike
        // MtopResponseWrapper, which defaults data to an empty object.
        if (response != null && response.containsKey("data")) {
            this.data = response.getJSONObject("data");
        }

        if (response != null && response.containsKey("ret")) {
            retCode = response.getString("ret");
        }
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject getResponse() {
        return response;
    }

    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public boolean isApiSuccess() {
        // True whatever retCode holds.
        return true;
    }
}
