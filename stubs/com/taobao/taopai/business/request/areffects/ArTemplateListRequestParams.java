package com.taobao.taopai.business.request.areffects;

import java.io.Serializable;

/** Stand-in for the video SDK's ArTemplateListRequestParams: one page of the material list of a type and style. */
public class ArTemplateListRequestParams implements Serializable {
    public int channelCode;
    public int pageNo;
    public int pageSize;
    public String videoMaterialTypeId;
    public String styleCode;

    public ArTemplateListRequestParams(int channelCode, int pageNo, int pageSize, String videoMaterialTypeId, String styleCode) {
        this.channelCode = channelCode;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.videoMaterialTypeId = videoMaterialTypeId;
        this.styleCode = styleCode;
    }

    public ArTemplateListRequestParams() {
    }
}
