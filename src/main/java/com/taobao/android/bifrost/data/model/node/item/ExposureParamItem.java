/*
 * Reads the "args" and "arg1" strings from a JSON node, passing each through
 * ModelUtils.nullToEmpty before storing it in a public field.
 */
package com.taobao.android.bifrost.data.model.node.item;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.BaseNode;
import com.taobao.android.bifrost.util.ModelUtils;

public class ExposureParamItem extends BaseNode {
    public String arg1;
    public String args;

    public ExposureParamItem(JSONObject data) {
        super(data);
        args = ModelUtils.nullToEmpty(data.getString("args"));
        arg1 = ModelUtils.nullToEmpty(data.getString("arg1"));
    }
}
