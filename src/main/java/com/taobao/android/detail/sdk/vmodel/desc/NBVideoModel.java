/*
 * Parses a video component, keeping its URL and display size. The model hides itself when there is
 * no URL or when DetailAdapterManager reports video unsupported. parse always leaves a non-zero
 * width and height by falling back to 16 by 9.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.protocol.adapter.DetailAdapterManager;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class NBVideoModel extends DescViewModel {
    public String videoUrl;
    public float   videoHeight;
    public float   videoWidth;

    public NBVideoModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public boolean isEmpty() {
        // The support check runs on every call, so the result can change without a new parse.
        return TextUtils.isEmpty(videoUrl) || !DetailAdapterManager.isSupportVideo();
    }

    @Override
    public int getViewModelType() {
        return 35024;
    }

    @Override
    public void parse(JSONObject modelData) {
        String thumbnail            = modelData.getString("thumbnail");
        this.videoUrl = modelData.getString("videoUrl");
        String videoId              = modelData.getString("videoId");
        String title                = modelData.getString("title");
        String subTitle             = modelData.getString("subTitle");

        JSONObject sizeDic = modelData.getJSONObject("size");

        // Without a "size" object the fields keep their previous values, which for a fresh model
        // are 0 and trigger the default below.
        if (sizeDic != null) {
            try {
                videoHeight = sizeDic.getFloatValue("height");
                videoWidth = sizeDic.getFloatValue("width");
            } catch (Exception e) {
            }
        }

        // A zero in either dimension replaces both, e.g. width 640 with height 0 becomes 16 by 9,
        // so the size is never one real and one fallback value.
        if (videoHeight == 0 || videoWidth == 0) {
            videoHeight = 9;
            videoWidth = 16;
        }
    }
}
