/*
 * Parses a user-talk component. thumbnails and title are kept as fields, while the author, avatar,
 * tag URL, update time and like count are read as strings. isEmpty needs both kept fields to be
 * non-empty, so a post missing either its thumbnails or its title reports itself empty.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class UserTalkViewModel extends DescViewModel {
    public UserTalkViewModel(ComponentModel modelData) {
        super(modelData);
    }

    public String thumbnails;
    public String title;

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(thumbnails) || TextUtils.isEmpty(title);
    }

    @Override
    public void parse(JSONObject modelData) {
        thumbnails = modelData.getString("thumbnails");
        title = modelData.getString("title");
        String author = modelData.getString("author");
        String authorAvatar = modelData.getString("authorAvatar");
        String tagUrl = modelData.getString("tagUrl");
        String updateTime = modelData.getString("updateTime");
        String likeCount = modelData.getString("likeCount");
    }

    @Override
    public int getViewModelType() {
        return 35031;
    }
}
