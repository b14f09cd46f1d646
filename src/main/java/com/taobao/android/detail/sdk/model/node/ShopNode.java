/*
 * Reads the shop node's shopId through string() and its "shopProm" array as
 * ResourceNode.ShopPromotion objects, the same type ResourceNode reads from the resource node, so
 * code that shows either list handles both.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * The shop of the item, with its own promotions.
 */
public class ShopNode extends DetailNode {

    public String shopId;
    public ArrayList<ResourceNode.ShopPromotion> shopPromotions;

    public ShopNode(JSONObject data) {
        super(data);
        shopId = string("shopId");
        shopPromotions = list(root.getJSONArray("shopProm"), new EntryConverter<ResourceNode.ShopPromotion>() {
            @Override
            public ResourceNode.ShopPromotion convert(Object obj) {
                return new ResourceNode.ShopPromotion((JSONObject) obj);
            }
        });
    }
}
