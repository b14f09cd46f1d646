/*
 * Reads the resource node into three parts: named entrances as a map of Entry, an optional coupon
 * node and the "shopProm" promotion list. Entries and promotions are built from elements cast to
 * JSONObject and read their fields raw with getString.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operating resources of the page: entrances by name (such as the time tunnel) and the shop's
 * promotions.
 */
public class ResourceNode extends DetailNode {

    /**
     * Key under which the time tunnel entrance is found in entrances.
     */
    public static final String MAP_KEY_TIMETUNNEL = "timeTunnel";

    public HashMap<String, Entry> entrances;
    public ArrayList<ShopPromotion> shopPromotions;
    public CouponNode couponNode;

    public ResourceNode(JSONObject data) {
        super(data);
        entrances = DetailModelUtils.convertMap(root.getJSONObject("entrances"), new EntryConverter<Entry>() {
            @Override
            public Entry convert(Object obj) {
                return new Entry((JSONObject) obj);
            }
        });
        JSONObject coupon = root.getJSONObject("coupon");
        // Unlike the bundle's nodes, couponNode stays null when there is no "coupon" object, so
        // readers must check it.
        if (coupon != null) {
            couponNode = new CouponNode(coupon);
        }
        // ShopNode reads the same "shopProm" key from the shop node and reuses ShopPromotion, so
        // both lists share one shape.
        shopPromotions = list(root.getJSONArray("shopProm"), new EntryConverter<ShopPromotion>() {
            @Override
            public ShopPromotion convert(Object obj) {
                return new ShopPromotion((JSONObject) obj);
            }
        });
    }

    public static class Entry {
        public String icon;
        public String text;
        public String link;

        /**
         * Needs a non-null object; missing keys leave the fields null.
         */
        public Entry(JSONObject data) {
            icon = data.getString("icon");
            text = data.getString("text");
            link = data.getString("link");
        }
    }

    public static class ShopPromotion {
        public String title;
        public String iconText;
        public String content;
        public String actionUrl;

        public ShopPromotion(JSONObject data) {
            title = data.getString("title");
            iconText = data.getString("iconText");
            content = data.getString("content");
            actionUrl = data.getString("actionUrl");
        }
    }
}
