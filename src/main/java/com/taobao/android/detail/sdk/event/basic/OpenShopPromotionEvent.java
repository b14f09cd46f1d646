/*
 * Gathers shop promotions from one of two sources, with a constructor for each: a NodeBundle or
 * event JSON.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.ResourceNode;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开店铺优惠
 */
public class OpenShopPromotionEvent extends BaseOpenEntryEvent {

    /**
     * JSON key of the promotion array that the JSON constructor reads.
     */
    public static final String OPEN_SHOP_promotion = "open_sale_promotion";

    public OpenShopPromotionEvent(NodeBundle nodeBundle) {
        ArrayList<ResourceNode.ShopPromotion> shopPromotions;
        // Promotions from resourceNode are used when that list is non-null and non-empty. A null
        // or empty list falls back to the shopNode list.
        if(nodeBundle.resourceNode.shopPromotions != null && !nodeBundle.resourceNode.shopPromotions.isEmpty()){
            shopPromotions = nodeBundle.resourceNode.shopPromotions;
        }else{
            shopPromotions = nodeBundle.shopNode.shopPromotions;
        }
    }

    public OpenShopPromotionEvent(JSONObject data) {
        // A null object, or one without the key, reads nothing.
        if(data != null && data.containsKey(OPEN_SHOP_promotion)){
            JSONArray promotionArray = data.getJSONArray(OPEN_SHOP_promotion);
            List<ResourceNode.ShopPromotion> shopPromotions = DetailModelUtils.convertArray(promotionArray, new EntryConverter<ResourceNode.ShopPromotion>() {
                @Override
                public ResourceNode.ShopPromotion convert(Object data) {
                    // Each array element is cast to JSONObject and wrapped in a
                    // ResourceNode.ShopPromotion built from it.
                    JSONObject object = (JSONObject) data;
                    return new ResourceNode.ShopPromotion(object);
                }
            });
        }
    }
}
