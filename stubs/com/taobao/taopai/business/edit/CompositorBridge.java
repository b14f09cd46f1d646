package com.taobao.taopai.business.edit;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.SimpleFaceInfo;

/** Stand-in for the video editor's link from the beauty/filter panels to the compositor that applies them. */
public interface CompositorBridge {
    int getFilterIndex();

    void setFilter(FilterRes1 filter);

    void setFaceBeautifier(BeautyData data);

    void setFaceShaper(SimpleFaceInfo info);
}
