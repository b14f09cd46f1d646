/*
 * Parameters for the recently used apps query that add an optional item id to the fixed page
 * fields, with biz type 1.
 */
package com.alibaba.triver.kit.pub.support;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname TRVLinkItemParam
 * @Description 带商品ID的请求参数
 */

final class TRVLinkItemParam extends RequestParams {
    final String itemId;

    TRVLinkItemParam(String appId, Bundle startParams, String itemId) {
        super(appId, startParams);
        this.itemId = itemId;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("page_size", "10");
        // Sent as the Integer 1, not the string form that TRVLink uses.
        result.put("biz_type_code", 1);
        result.put("page_name", "miniapp_client_container");
        result.put("app_name", "miniapp_client_container");
        try {
            // item_id goes out as a Long only if itemId parses, so "12345" gives 12345L; empty ids
            // are skipped, and "abc" is logged and skipped.
            if (!TextUtils.isEmpty(itemId)) {
                result.put("item_id", Long.parseLong(itemId));
            }
        } catch (Exception e) {
            RVLogger.e("TRVLink", e);
        }
        return result;
    }
}
