/*
 * Represents a video item summary. parse reads the picture URL, jump URL, item id, video count and
 * video tag URL, all as strings, so a numeric count arrives as text. isEmpty is fixed at false.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class VideoItemInfoViewModel extends DescViewModel {
    public VideoItemInfoViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String picUrl = modelData.getString("picUrl");
        String jumpUrl = modelData.getString("jumpUrl");
        String itemId = modelData.getString("itemId");
        String videoCount = modelData.getString("videoCount");
        String videoTagUrl = modelData.getString("videoTagUrl");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35007;
    }
}
