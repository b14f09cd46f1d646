package com.taobao.taobaoavsdk.widget.media;

/** Stand-in for the media SDK's video view settings: the business code, render and scenario types. */
public class TaoLiveVideoViewConfig {
    public String mBusinessId;
    public int mRenderType;
    public int mScenarioType;

    public TaoLiveVideoViewConfig(String businessId) {
        mBusinessId = businessId;
    }
}
