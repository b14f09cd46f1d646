/*
 * Parses a single picture component into its URL and pixel size; isEmpty depends only on the URL.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class PicContainerModel extends DescViewModel{
    public String picUrl;
    public int height;
    public int width;

    public PicContainerModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(picUrl);
    }

    @Override
    public int getViewModelType() {
        return 35017;
    }

    @Override
    public void parse(JSONObject modelData) {
        picUrl = modelData.getString("picUrl");

        JSONObject size = modelData.getJSONObject("size");
        if (size != null) {
            height = size.getIntValue("height");
            width = size.getIntValue("width");
        }

        // Any non-positive dimension resets both to 1, e.g. 300 by 0 becomes 1 by 1 rather than
        // 300 by 1, so both always end positive.
        if (height <=0 || width <=0) {
            height = 1;
            width = 1;
        }
    }
}
