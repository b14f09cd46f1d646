/*
 * Represents a picture with a title. parse reads the title and picUrl strings from the JSON, and
 * isEmpty returns false whatever they hold, so the model never reports itself empty.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class PicWithTitleViewModel extends DescViewModel {
    public PicWithTitleViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String title = modelData.getString("title");
        String picUrl = modelData.getString("picUrl");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35016;
    }
}
