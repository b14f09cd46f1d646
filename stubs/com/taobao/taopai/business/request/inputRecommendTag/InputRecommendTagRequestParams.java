package com.taobao.taopai.business.request.inputRecommendTag;

import java.io.Serializable;

/** Stand-in for the video SDK's InputRecommendTagRequestParams: the tag recommendation for typed text. */
public class InputRecommendTagRequestParams implements Serializable {
    public String inputTag;

    public InputRecommendTagRequestParams(String inputTag) {
        this.inputTag = inputTag;
    }

    public InputRecommendTagRequestParams() {
    }
}
