/*
 * Sends the item collection-check request built by NewCheckGoodsCollectedStatusParam. On success
 * the listener receives the reply's raw "data" object; failure replies carry no parsed detail.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class NewCheckGoodsCollectedStatusClient extends AsyncRequestClient<NewCheckGoodsCollectedStatusParam, JSONObject, Boolean> {

    public NewCheckGoodsCollectedStatusClient(NewCheckGoodsCollectedStatusParam params,
                                              CommonListener<JSONObject, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected JSONObject parseSuccessResponse(byte[] data) {
        try {
            // A null or empty body skips parsing and returns null. Malformed JSON, or a reply with
            // no top-level object, is caught, logged and also returns null, so no exception leaves
            // this method.
            if (data != null && data.length != 0) {
                return JSON.parseObject(new String(data)).getJSONObject("data");
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver", "NewCheckGoodsCollectedStatusClient", e);
        }
        return null;
    }

    @Override
    protected Boolean parseFailureResponse(byte[] data) {
        // Always null, so the failure callback never receives a Boolean detail.
        return null;
    }

}
