/*
 * Reads the total rating count through string() and one PropRate per element of the "propRate"
 * array, each element cast to JSONObject.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * The item's ratings; propRates are the ratings per SKU property, each with its picture.
 */
public class RateNode extends DetailNode {

    public String totalCount;
    public ArrayList<PropRate> propRates;

    public RateNode(JSONObject data) {
        super(data);
        totalCount = string("totalCount");
        propRates = list(root.getJSONArray("propRate"), new EntryConverter<PropRate>() {
            @Override
            public PropRate convert(Object obj) {
                return new PropRate((JSONObject) obj);
            }
        });
    }

    public static class PropRate {
        public String propName;
        public String imageUrl;
        public String count;

        /**
         * Needs a non-null object; fields are read raw and stay null when missing. The JSON key
         * "image" fills imageUrl, and count stays a string.
         */
        public PropRate(JSONObject data) {
            propName = data.getString("propName");
            imageUrl = data.getString("image");
            count = data.getString("count");
        }
    }
}
