/*
 * Turns a bonus-task response body into the top-level "data" JSON object of that response. The
 * constructor only hands the parameters and listener to the base client, and f returns null
 * whatever bytes it receives.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AsyncFinishBonusTaskClient extends AsyncRequestClient<AsyncFinishBonusTaskParam, JSONObject, JSONObject> {
    public AsyncFinishBonusTaskClient(AsyncFinishBonusTaskParam requestParams, CommonListener<JSONObject, JSONObject> listener) {
        super(requestParams, listener);
    }

    @Override
    protected JSONObject g(byte[] bytesOfResponse) {
        JSONObject object = null;
        // Null or empty bytes skip parsing, and a "data" that is missing or {} also yields null,
        // so g never returns an empty object.
        if (bytesOfResponse != null && bytesOfResponse.length != 0) {
            JSONObject response = JSON.parseObject(new String(bytesOfResponse));
            JSONObject dataResp = response.getJSONObject("data");
            if (dataResp != null && !dataResp.isEmpty()) {
                object = dataResp;
            }
        }
        return object;
    }

    @Override
    protected JSONObject f(byte[] bytesOfResponse) {
        return null;
    }
}
