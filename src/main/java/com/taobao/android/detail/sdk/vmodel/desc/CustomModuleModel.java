/*
 * Description view model for a custom module: parseFields reads the background URL, jump URL,
 * width and height from the nested data object, and the model never reports itself as empty.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class CustomModuleModel extends DescViewModel {
    public CustomModuleModel(ComponentModel component) {
        super(component);
    }

    @Override
    public void parseFields(JSONObject fields) {
        JSONObject data = fields.getJSONObject("data");
        if (data == null) {
            return;
        }
        String bgUrl = data.getString("bgUrl");
        String jumpUrl = data.getString("jumpUrl");
        // getIntValue returns 0 when width or height is missing.
        int width = data.getIntValue("width");
        int height = data.getIntValue("height");

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35022;
    }
}
