package com.taobao.taopai.business.request.mediatype;

import java.io.Serializable;

/** Stand-in for the video SDK's MaterialStyleRequestParams: the material category list request. */
public class MaterialStyleRequestParams implements Serializable {
    public int channelCode;
    public String materialTypeId;
    public int clientVersion;

    public MaterialStyleRequestParams(int channelCode, String materialTypeId, int clientVersion) {
        this.channelCode = channelCode;
        this.materialTypeId = materialTypeId;
        this.clientVersion = clientVersion;
    }

    public MaterialStyleRequestParams() {
    }
}
