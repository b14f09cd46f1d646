/*
 * Asynchronous client that fetches the delivery address list for a DeliverAddrListReq. The base
 * class decides success or failure, and each parser here pulls the "data" field out of the JSON
 * body for the listener.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class DeliverAddrBiz extends AsyncRequestClient<DeliverAddrListReq, DeliverAddrListRspData, JSONObject> {
    public DeliverAddrBiz(DeliverAddrListReq req,
                          CommonListener<DeliverAddrListRspData, JSONObject> listener) {
        super(req, listener);
    }

    @Override
    protected JSONObject parseFailureResponse(byte[] data) {
        // The body is decoded with the default charset; a null parse result returns null, and a
        // reply without "data" also gives null.
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return response.getJSONObject("data");
        }
        return null;
    }

    @Override
    protected DeliverAddrListRspData parseSuccessResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            // "data" is converted to text and then bound to DeliverAddrListRspData, so fields
            // missing from the reply stay at their defaults.
            return JSON.parseObject(response.getString("data"), DeliverAddrListRspData.class);
        }
        return null;
    }
}
