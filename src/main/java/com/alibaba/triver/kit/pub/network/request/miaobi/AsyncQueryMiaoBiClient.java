/*
 * Turns the response body of the query into a QueryMiaoBiResult for the generic async client,
 * which is built from a QueryMiaoBiParam and reports through a CommonListener.
 */
package com.alibaba.triver.kit.pub.network.request.miaobi;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * @Classname AsyncQueryMiaoBiClient
 * @Description 秒币查询异步请求client
 */

public class AsyncQueryMiaoBiClient extends AsyncRequestClient<QueryMiaoBiParam, QueryMiaoBiResult, QueryMiaoBiResult> {
    public AsyncQueryMiaoBiClient(QueryMiaoBiParam newPageRequestParam, CommonListener<QueryMiaoBiResult, QueryMiaoBiResult> listener) {
        super(newPageRequestParam, listener);
    }

    @Override
    protected QueryMiaoBiResult parseResponse(byte[] bytes) {
        try {
            // An empty or missing body, like a response with no or an empty data object, yields
            // null.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            JSONObject result = JSON.parseObject(new String(bytes));
            JSONObject data = result.getJSONObject("data");
            if (data == null || data.isEmpty()) {
                return null;
            }

            // Only the data object is bound, so a body like {"data":{"version":"1","model":{...}}}
            // fills version and model.
            return JSON.parseObject(data.toJSONString(), QueryMiaoBiResult.class);

        } catch (Exception e) {
            // Any parse failure is logged and also ends in null.
            RVLogger.e("AsyncQueryMiaoBiClient", "configSuccessResponse: ", e);
        }
        return null;
    }

    @Override
    protected QueryMiaoBiResult parseErrorResponse(byte[] bytes) {
        return null;
    }
}
