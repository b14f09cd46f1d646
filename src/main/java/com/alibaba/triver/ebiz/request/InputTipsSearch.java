/*
 * Asynchronous client for input-tip search requests. A successful reply's "data" field is bound to
 * InputTipsSearchRspData, and a failed reply's "data" is handed over as a raw JSONObject.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class InputTipsSearch extends AsyncRequestClient<InputTipsSearchReq, InputTipsSearchRspData, JSONObject> {

    public InputTipsSearch(InputTipsSearchReq req, CommonListener<InputTipsSearchRspData, JSONObject> listener) {
        super(req, listener);
    }

    @Override
    protected JSONObject parseFailureResponse(byte[] data) {
        // The body is decoded with the default charset; a null parse or a missing "data" key gives
        // the listener null.
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return response.getJSONObject("data");
        }
        return null;
    }

    @Override
    protected InputTipsSearchRspData parseSuccessResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            // Binds via the string form of "data"; a reply that lacks it produces null rather than
            // an empty result object.
            return JSON.parseObject(response.getString("data"), InputTipsSearchRspData.class);
        }
        return null;
    }
}
