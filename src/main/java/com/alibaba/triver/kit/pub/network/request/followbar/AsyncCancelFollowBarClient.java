/*
 * Turns raw response bytes from an asynchronous request into a Boolean result for a
 * CommonListener: g reads the JSON body's "data" field, while f ignores its bytes and always
 * yields false.
 */
package com.alibaba.triver.kit.pub.network.request.followbar;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AsyncCancelFollowBarClient extends AsyncRequestClient<CancelFollowBarParam, Boolean, Boolean> {

    public AsyncCancelFollowBarClient(CancelFollowBarParam params, CommonListener<Boolean, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected Boolean g(byte[] bytesOfResponse){

        try {
            // Null or empty bytes yield null without parsing.
            if ((bytesOfResponse == null || bytesOfResponse.length == 0)) {
                return null;
            }
            // Decodes with the platform default charset.
            JSONObject response = JSON.parseObject(new String(bytesOfResponse));
            Object dataResp = response.get("data");
            // "data" may be a boolean, or a non-empty object that marks success.
            if (dataResp instanceof Boolean) {
                return (Boolean) dataResp;
            }
            // For example, {"data":{"k":1}} gives TRUE, but {"data":{}} or a string value gives
            // null.
            return (dataResp instanceof JSONObject && !((JSONObject) dataResp).isEmpty()) ? Boolean.TRUE : null;
        } catch (Exception e) {
            // Malformed JSON is logged here and falls through to null.
            RVLogger.e("AsyncCancelFollowBarClient", "configSuccessResponse: ", e);
        }
        return null;
    }

    @Override
    protected Boolean f(byte[] bytesOfResponse){
        return false;
    }

}
