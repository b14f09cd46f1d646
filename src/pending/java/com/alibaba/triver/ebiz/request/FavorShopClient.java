/*
 * Sends a favor-shop request and hands the listener the reply's "data" object re-serialized as
 * JSON text. Failures are reported with a null string.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class FavorShopClient extends AsyncRequestClient<FavorShopParam, String, String> {
    public FavorShopClient(FavorShopParam params, CommonListener<String, String> listener) {
        super(params, listener);
    }

    @Override
    protected String parseSuccessResponse(byte[] data) {
        try {
            if (data != null && data.length != 0) {
                // If "data" is missing, or the body is empty or unparsable, the result is null.
                JSONObject jsonObject = JSON.parseObject(new String(data)).getJSONObject("data");
                if (jsonObject == null) {
                    return null;
                }
                // Serializes the fastjson object back to JSON text, so a "data" of {"a":1} reaches
                // the listener as that same text.
                return jsonObject.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected String parseFailureResponse(byte[] data) {
        return null;
    }
}
