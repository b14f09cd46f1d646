/*
 * Sends the request that adds goods to the collection and reports success as true only when the
 * reply contains a "data" object.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class CollectGoodsClient extends AsyncRequestClient<CollectGoodsParam, Boolean, Boolean> {
    public CollectGoodsClient(CollectGoodsParam params, CommonListener<Boolean, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected Boolean parseSuccessResponse(byte[] data) {
        try {
            if (data != null && data.length != 0) {
                // Any non-null "data", even an empty {}, yields true without reading its contents.
                // Its absence yields null, not false, and parse errors are dropped and also give
                // null.
                return null != JSON.parseObject(new String(data)).getJSONObject("data") ? Boolean.valueOf(true) : null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected Boolean parseFailureResponse(byte[] data) {
        return null;
    }
}
