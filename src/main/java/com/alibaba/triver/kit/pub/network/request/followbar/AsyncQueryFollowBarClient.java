/*
 * g turns the "data" object of the follow-bar query response into a QueryFollowBarResult, and f
 * returns null for any input. Inside g, empty bytes return null at once, and any exception from
 * parsing or mapping is logged and also yields null.
 */
package com.alibaba.triver.kit.pub.network.request.followbar;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AsyncQueryFollowBarClient extends AsyncRequestClient<QueryFollowBarParam, QueryFollowBarResult, QueryFollowBarResult> {

    public AsyncQueryFollowBarClient(QueryFollowBarParam params, CommonListener<QueryFollowBarResult, QueryFollowBarResult> listener) {
        super(params, listener);
    }

    @Override
    protected QueryFollowBarResult g(byte[] bytesOfResponse){
        try {
            if ((bytesOfResponse == null || bytesOfResponse.length == 0)) {
                return null;
            }
            JSONObject response = JSON.parseObject(new String(bytesOfResponse));
            JSONObject dataResp = response.getJSONObject("data");
            // Round-trips "data" through its JSON text into QueryFollowBarResult, so a missing or
            // {} "data" gives null instead of an empty result object.
            return (dataResp == null || dataResp.isEmpty()) ? null : JSON.parseObject(dataResp.toJSONString(),  QueryFollowBarResult.class);
        } catch (Exception e) {
            RVLogger.e("AsyncQueryFollowBarClient", "configSuccessResponse: ", e);
        }
        return null;
    }

    @Override
    protected QueryFollowBarResult f(byte[] bytesOfResponse){
        return null;
    }

}
