package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * Base of the item data's nodes: keeps the node's JSON as root and gives the readers they share.
 */
public class DetailNode {

    public JSONObject root;

    public DetailNode(JSONObject data) {
        root = data == null ? new JSONObject() : data;
    }

    protected String string(String key) {
        return DetailModelUtils.nullToEmpty(root.getString(key));
    }

    protected static ArrayList<String> strings(JSONArray array) {
        return DetailModelUtils.convertArray(array, new DetailModelUtils.StringEntryConverter());
    }

    protected static <T> ArrayList<T> list(JSONArray array, EntryConverter<T> converter) {
        return DetailModelUtils.convertArray(array, converter);
    }
}
