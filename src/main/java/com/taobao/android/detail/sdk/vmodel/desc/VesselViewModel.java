/*
 * Parses a component that loads content from a URL into a container of a given height, with a load
 * mode; isEmpty depends only on the URL.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class VesselViewModel extends DescViewModel {
    public String url;
    public int height;
    public int loadMode;

    public VesselViewModel(ComponentModel modelData) {
        super(modelData);
    }


    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    @Override
    public void parse(JSONObject modelData) {
        String bizType = modelData.getString("bizType");
        height = modelData.getIntValue("height");
        loadMode = modelData.getIntValue("loadMode");

        // Negative values are clamped to 0, and getIntValue already gives 0 for a missing key, so
        // height and loadMode always end at 0 or above.
        if (height < 0) {
            height = 0;
        }

        if (loadMode < 0) {
            loadMode = 0;
        }

        url = modelData.getString("url");
        String md5 = modelData.getString("md5");
        String spm = modelData.getString("spm");
        // "data" must be present: itemId and sellerId are read from it without a null check, and a
        // missing object throws NullPointerException after url has already been set.
        JSONObject data = modelData.getJSONObject("data");
        String itemId = data.getString("itemId");
        String sellerId = data.getString("sellerId");
    }

    @Override
    public int getViewModelType() {
        return 35035;
    }
}
