/**
 * Stand-in for the video player SDK's DWBackCoverBean: what the cover shown after the video holds
 * (here the recommended videos alone).
 */
package com.taobao.avplayer.interactivelifecycle.backcover.model;

import org.json.JSONObject;

public class DWBackCoverBean {
    private JSONObject recommendInfo;

    public void setRecommendInfoOnly(JSONObject recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public JSONObject getRecommendInfo() {
        return recommendInfo;
    }
}
