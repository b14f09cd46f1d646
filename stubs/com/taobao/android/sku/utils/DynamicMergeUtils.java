/** Stand-in for the AliX sku library's DynamicMergeUtils: e reads a gateway answer's text into the sku data (its "data" object, else the whole JSON; null when it is no JSON). */
package com.taobao.android.sku.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DynamicMergeUtils {
    public static JSONObject e(String text) {
        try {
            JSONObject all = JSON.parseObject(text);
            if (all == null) {
                return null;
            }
            JSONObject data = all.getJSONObject("data");
            return data != null ? data : all;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
