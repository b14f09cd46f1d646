/*
 * Reads an SKU bar's path, name and x/y position from the component JSON; isEmpty is fixed at
 * false.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class SkuBarViewModel extends DescViewModel {
    public SkuBarViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String path = modelData.getString("path");
        String name = modelData.getString("name");
        // "position" must be present: it is dereferenced without a null check, so a missing object
        // throws NullPointerException out of parse.
        JSONObject position = modelData.getJSONObject("position");
        // getFloatValue gives 0 for a missing x or y.
        float x = position.getFloatValue("x");
        float y = position.getFloatValue("y");

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35010;
    }
}
