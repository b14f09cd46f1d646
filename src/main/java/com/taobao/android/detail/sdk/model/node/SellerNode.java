/*
 * Reads the seller's userId, shopId and shopName, each through string().
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

/**
 * The seller and its shop.
 */
public class SellerNode extends DetailNode {

    public String userId;
    public String shopId;
    public String shopName;

    public SellerNode(JSONObject data) {
        super(data);
        userId = string("userId");
        shopId = string("shopId");
        shopName = string("shopName");
    }
}
