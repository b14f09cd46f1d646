/*
 * Appends an item id and a JSON copy of a parameter map to a URL as query parameters through
 * UrlBuilder.
 */
package com.taobao.android.detail.sdk.utils;

import com.alibaba.fastjson.JSON;
import com.taobao.wireless.lang.UrlBuilder;

import java.util.Map;

public class UrlHelper {

    public static String appendQuery2(String url, String key, String value) {
        return new UrlBuilder(url).appendQuery(key, value).toString();
    }

    @SuppressWarnings("unchecked")
    public static String appendParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        String itemId = params.get("id");
        if (itemId != null) {
            url = appendQuery2(url, "id", itemId);
        }

        String paramsText = JSON.toJSONString(params);
        // Maps serializing to 512 characters or more are left out, so only id is added; a shorter
        // map also repeats id inside exParams.
        if (paramsText.length() < 512) {
            url = appendQuery2(url, "exParams", paramsText);
        }

        return url;
    }
}
