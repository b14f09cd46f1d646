/*
 * Parses error-guide responses: a success body becomes an ErrorGuideRspData built from its "data"
 * entry, and a failure body yields that raw "data" object.
 */
package com.alibaba.triver.kit.error;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class ErrorGuideRequest extends AsyncRequestClient<ErrorGuideParams, ErrorGuideRspData, JSONObject> {

    public ErrorGuideRequest(ErrorGuideParams errorGuideParams,
                             CommonListener<ErrorGuideRspData, JSONObject> errorGuideListener) {
        super(errorGuideParams, errorGuideListener);
    }

    @Override
    protected JSONObject parseFailureData(byte[] response) {
        // A null response throws in the String constructor, and the bytes are decoded with the
        // platform default charset.
        JSONObject jsonObject = JSON.parseObject(new String(response));
        if (jsonObject != null) {
            return jsonObject.getJSONObject("data");
        }
        return null;
    }

    @Override
    protected ErrorGuideRspData parseSuccessData(byte[] response) {
        JSONObject jsonObject = JSON.parseObject(new String(response));
        if (jsonObject != null) {
            // getString turns a nested object back into JSON text, so the next parse accepts data
            // sent either as an object or as an encoded string.
            String data = jsonObject.getString("data");
            return JSON.parseObject(data, ErrorGuideRspData.class);
        } else {
            return null;
        }
    }
}
