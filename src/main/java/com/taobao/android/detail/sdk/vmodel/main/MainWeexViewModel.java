/*
 * Builds a view model from the component mapping's "url" entry and the bundle's data object. It
 * reports itself valid only when both are present.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class MainWeexViewModel extends MainViewModel {

    public String url;

    public JSONObject bundleData;

    public MainWeexViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);

        // If there is no component or mapping, url stays null and isValid returns false.
        if (componentModel != null && componentModel.mapping != null) {
            this.url = componentModel.mapping.getString("url");
        }

        // nodeBundle is read without a null check, so it must not be null.
        this.bundleData = nodeBundle.data;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a blank url also makes the model invalid.
        if (TextUtils.isEmpty(url) || bundleData == null) {
            return false;
        }

        return true;
    }

    @Override
    public int getViewModelType() {
        return 35034;
    }
}
