package com.taobao.taopai.business.request.areffects;

import java.io.Serializable;

/** Stand-in for the video SDK's ArContentRequestParams: the material content request by id. */
public class ArContentRequestParams implements Serializable {
    public String videoMaterialId;

    public ArContentRequestParams(String videoMaterialId) {
        this.videoMaterialId = videoMaterialId;
    }

    public ArContentRequestParams() {
    }
}
