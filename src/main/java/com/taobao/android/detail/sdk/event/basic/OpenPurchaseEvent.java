/*
 * Reads a list of purchase-limit strings from JSON under the open_purchase_limit key. Null data,
 * or data without that key, reads nothing.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.List;

/**
 * 打开购买
 */
public class OpenPurchaseEvent extends BaseOpenEntryEvent {
    /**
     * 打开购买的方式
     */
    public static final String OPEN_PURCHASE_LIMIT = "open_purchase_limit";

    public OpenPurchaseEvent(JSONObject data) {

        if (data != null) {
            if (data.containsKey(OPEN_PURCHASE_LIMIT)) {
                JSONArray typeArray = data.getJSONArray(OPEN_PURCHASE_LIMIT);
                // The converter casts each array element to String, so non-string elements are not
                // expected here.
                List<String> types = DetailModelUtils.convertArray(typeArray, new EntryConverter<String>() {
                    @Override
                    public String convert(Object data) {
                        return (String) data;
                    }
                });
            }
        }
    }
}
