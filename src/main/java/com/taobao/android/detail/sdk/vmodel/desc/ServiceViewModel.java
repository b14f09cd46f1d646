/*
 * Represents a service entry. parse reads the icon URL, title, subtitle, tips and jump URL strings
 * from the JSON. isEmpty is fixed at false, so the model reports content even when all five keys
 * are missing.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class ServiceViewModel extends DescViewModel {

    public ServiceViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String iconUrl = modelData.getString("iconUrl");
        String title = modelData.getString("title");
        String subTitle = modelData.getString("subTitle");
        String tips = modelData.getString("tips");
        String jumpUrl = modelData.getString("jumpUrl");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35021;
    }
}
