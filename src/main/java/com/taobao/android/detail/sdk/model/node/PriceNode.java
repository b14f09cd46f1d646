/*
 * Reads the price tags of the price node, each with its text and background color.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * The item's price and the tags shown beside it.
 */
public class PriceNode extends DetailNode {

    public ArrayList<PriceTag> priceTags;

    public PriceNode(JSONObject data) {
        super(data);
        JSONObject price = root.getJSONObject("price");
        // A nested "price" object takes precedence: {"price":{"priceTag":[...]}} reads the inner
        // array and {"priceTag":[...]} reads the top-level one. A nested "price" without
        // "priceTag" does not fall back to the top level.
        priceTags = list(price == null ? root.getJSONArray("priceTag") : price.getJSONArray("priceTag"),
                new EntryConverter<PriceTag>() {
                    @Override
                    public PriceTag convert(Object obj) {
                        return new PriceTag((JSONObject) obj);
                    }
                });
    }

    public static class PriceTag {
        public String text;
        public String bgColor;

        public PriceTag(JSONObject data) {
            text = data.getString("text");
            bgColor = data.getString("bgColor");
        }
    }
}
