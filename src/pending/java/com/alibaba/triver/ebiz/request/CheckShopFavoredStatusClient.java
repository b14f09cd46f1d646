/*
 * Turns a shop follow-status reply into a Boolean from the "follow" field inside "data". It
 * returns null when the body is empty, unparsable or has no usable "data".
 */
package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * 检查店铺收藏状态的接口
 */
public class CheckShopFavoredStatusClient extends AsyncRequestClient<CheckShopFavoredStatusParam, Boolean, Boolean> {
    public CheckShopFavoredStatusClient(CheckShopFavoredStatusParam params, CommonListener<Boolean, Boolean> listener) {
        super(params, listener);
    }

    @Override
    protected Boolean parseSuccessResponse(byte[] data) {
        try {
            if (data != null && data.length != 0) {
                JSONObject jsonObject = JSON.parseObject(new String(data)).getJSONObject("data");
                // An absent or empty "data" object means unknown (null) rather than not followed.
                if (null == jsonObject || jsonObject.isEmpty()) {
                    return null;
                }
                // Only "true", ignoring case, yields true. Any other text, or a missing "follow"
                // key, yields false.
                return Boolean.valueOf(jsonObject.getString("follow"));
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected Boolean parseFailureResponse(byte[] data) {
        // Always null; the failure path gets no value.
        return null;
    }
}
