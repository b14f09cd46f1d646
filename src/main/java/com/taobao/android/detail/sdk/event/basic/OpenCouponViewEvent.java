/*
 * Builds the url for a coupon view from JSON and appends any "url_params" entries as query
 * parameters.
 */
package com.taobao.android.detail.sdk.event.basic;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.trade.event.Event;

import java.util.Map;
import java.util.Set;

public class OpenCouponViewEvent implements Event {

    public String url;

    public OpenCouponViewEvent(JSONObject openUrl){
        // url starts as "", so a null input still leaves a non-null url.
        url = "";
        if (openUrl != null) {
            url = DetailModelUtils.nullToEmpty(openUrl.getString("url"));
            DetailModelUtils.nullToEmpty(openUrl.getString("itemId"));
            DetailModelUtils.nullToEmpty(openUrl.getString("sellerId"));
            DetailModelUtils.nullToEmpty(openUrl.getString("shopId"));
            JSONObject params = openUrl.getJSONObject("url_params");
            if (params != null) {
                // The base url is parsed and rebuilt. appendQueryParameter encodes keys and
                // values, so "page?x=1" with {"y":"2 3"} becomes "page?x=1&y=2%203". Parameters
                // are added in entry-set order.
                Uri.Builder builder = Uri.parse(url).buildUpon();
                Set<Map.Entry<String, Object>> set = params.entrySet();
                for (Map.Entry<String, Object> iterator : set) {
                    // Calling toString on each value means numbers and booleans in url_params
                    // become their text form.
                    builder.appendQueryParameter(iterator.getKey(), iterator.getValue().toString());
                }
                url = builder.toString();
            }
        }
    }
}
