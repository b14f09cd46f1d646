/*
 * Represents a picture that links elsewhere. parse reads the picture URL, the jump URL and the
 * width and height ratios, all as strings, so numeric ratios arrive in text form.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class PictureJumperViewModel extends DescViewModel {
    public PictureJumperViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String actPicUrl = modelData.getString("actPicUrl");
        String jumpUrl = modelData.getString("jumpUrl");
        String widthRatio = modelData.getString("widthRatio");
        String heightRatio = modelData.getString("heightRatio");
    }

    @Override
    public boolean isEmpty() {
        // Fixed false: the model reports content even when every parsed field was null.
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35011;
    }
}
