/*
 * Wraps a JSON node and exposes that same object, unchanged, as its bind data.
 */
package com.taobao.android.bifrost.data.model.node.item;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.BaseNode;

public class BindDataItem extends BaseNode {
    public JSONObject bindData;

    public BindDataItem(JSONObject data) {
        super(data);
        bindData = data;
    }
}
