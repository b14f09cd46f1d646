/*
 * Reduces a collection-status reply to a Boolean read from "isFav" inside "data". It returns null
 * whenever the status cannot be read.
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * 检查商品收藏状态的接口
 */
public class CheckGoodsCollectedStatusClient extends AsyncRequestClient<CheckGoodsCollectedStatusParam, Boolean, Boolean> {

    public CheckGoodsCollectedStatusClient(CheckGoodsCollectedStatusParam params,
                                           CommonListener<Boolean, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected Boolean parseSuccessResponse(byte[] data) {
        try {
            if (data != null && data.length != 0) {
                JSONObject jsonObject = JSON.parseObject(new String(data)).getJSONObject("data");
                // Missing or empty "data" is reported as null (unknown), not false.
                if (null == jsonObject || jsonObject.isEmpty()) {
                    return null;
                }
                // Boolean.valueOf is true only for "true" in any case. For example, "TRUE" gives
                // true, while "1" or a missing key (null) gives false.
                return Boolean.valueOf(jsonObject.getString("isFav"));
            }
        } catch (Exception e) {
        }
        // Reached for empty bodies and for any parse exception, which is dropped silently.
        return null;
    }

    @Override
    protected Boolean parseFailureResponse(byte[] data) {
        return null;
    }

}
