package com.taobao.taopai.business.request.tag;

import java.io.Serializable;

/** Stand-in for the video SDK's TagRequestParams: the goods tag match request. */
public class TagRequestParams implements Serializable {
    public String bizType;
    public String keywords;

    public TagRequestParams(String bizType, String keywords) {
        this.bizType = bizType;
        this.keywords = keywords;
    }

    public TagRequestParams() {
    }
}
