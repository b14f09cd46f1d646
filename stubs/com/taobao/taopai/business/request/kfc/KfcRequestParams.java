package com.taobao.taopai.business.request.kfc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's KfcRequestParams: the subtitle text check. */
public class KfcRequestParams implements Serializable {
    public String bizType;
    public ArrayList<String> keywords;

    public KfcRequestParams(String bizType, ArrayList<String> keywords) {
        this.bizType = bizType;
        this.keywords = keywords;
    }

    public KfcRequestParams() {
    }
}
