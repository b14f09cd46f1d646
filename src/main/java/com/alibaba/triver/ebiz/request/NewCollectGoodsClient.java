/*
 * Sends the request that adds an item to the collection. On success it passes the listener the
 * reply's "data" object unchanged; failures are reported without any parsed payload.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class NewCollectGoodsClient extends AsyncRequestClient<NewCollectGoodsParam, JSONObject, Boolean> {
    public NewCollectGoodsClient(NewCollectGoodsParam params, CommonListener<JSONObject, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected JSONObject parseSuccessResponse(byte[] data) {
        try {
            // Empty or null bodies return null without parsing; any parse error is logged under
            // the client's name and also returns null.
            if (data != null && data.length != 0) {
                return JSON.parseObject(new String(data)).getJSONObject("data");
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver", "NewCollectGoodsClient", e);
        }
        return null;
    }

    @Override
    protected Boolean parseFailureResponse(byte[] data) {
        // Always null; the failure callback gets no Boolean value.
        return null;
    }
}
