/*
 * Reads the "title" string from a JSON node through ModelUtils.nullToEmpty and keeps it in a
 * public field.
 */
package com.taobao.android.bifrost.data.model.node.item;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.BaseNode;
import com.taobao.android.bifrost.util.ModelUtils;

public class TitleItem extends BaseNode {
    public String title;

    public TitleItem(JSONObject data) {
        super(data);
        title = ModelUtils.nullToEmpty(data.getString("title"));
    }
}
