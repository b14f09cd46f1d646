/*
 * Asynchronous client for the add-address request. The base class sends the AddAddrParams and
 * hands the listener whichever parsed result matches the outcome. Both parsers decode the body as
 * JSON and read its "data" field.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AddAddrBiz extends AsyncRequestClient<AddAddrParams, AddAddrRspData, JSONObject> {
    public AddAddrBiz(AddAddrParams params, CommonListener<AddAddrRspData, JSONObject> commonListener) {
        super(params, commonListener);
    }

    @Override
    protected JSONObject parseFailureResponse(byte[] data) {
        // The bytes are decoded with the platform default charset; if the JSON parse yields null,
        // the method returns null.
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return response.getJSONObject("data");
        }
        return null;
    }

    @Override
    protected AddAddrRspData parseSuccessResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            // "data" is read back as a string and bound to AddAddrRspData, so a reply without
            // "data" produces a null result.
            return JSON.parseObject(response.getString("data"), AddAddrRspData.class);
        }
        return null;
    }
}
