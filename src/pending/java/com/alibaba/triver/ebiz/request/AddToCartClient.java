/*
 * Sends an add-to-cart request. On success the listener gets the reply's "data" object; failures
 * carry no parsed detail.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AddToCartClient extends AsyncRequestClient<AddToCartParams, JSONObject, String> {

    public AddToCartClient(AddToCartParams params, CommonListener<JSONObject, String> listener) {
        super(params, listener);
    }

    @Override
    protected JSONObject parseSuccessResponse(byte[] data) {
        try {
            // A null or empty body returns null. Parse errors are dropped without logging, so a
            // malformed reply looks the same as an empty one.
            if (data != null && data.length != 0) {
                return JSON.parseObject(new String(data)).getJSONObject("data");
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected String parseFailureResponse(byte[] data) {
        // Always null, so the failure callback has no message string.
        return null;
    }

}
