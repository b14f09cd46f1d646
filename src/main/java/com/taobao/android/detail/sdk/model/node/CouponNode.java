package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

/**
 * The item's coupon entry: the gateway call that lists the coupons and the page that shows them.
 */
public class CouponNode extends DetailNode {

    public String mtopUrl;
    public String linkUrl;

    public CouponNode(JSONObject data) {
        super(data);
        mtopUrl = root.getString("mtopUrl");
        linkUrl = root.getString("linkUrl");
    }
}
