/*
 * Copies the entries of an "extraParams" object into a map, keeping each value as it is.
 */
package com.taobao.android.bifrost.data.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.util.EntryConverter;
import com.taobao.android.bifrost.util.ModelUtils;

import java.util.HashMap;

public class ExtraParamsNode extends BaseNode{

    public HashMap<String, Object> params = new HashMap<>();//extraParams

    public ExtraParamsNode(JSONObject root) {
        super(root);
        // An empty object keeps the empty map from the field initializer.
        if (root == null || root.keySet().size() == 0) {
            return;
        }
        this.params = ModelUtils.convertJSONObject(root, new EntryConverter<Object>() {
            @Override
            public Object convert(Object o) {
                return o;
            }
        });
    }
}
