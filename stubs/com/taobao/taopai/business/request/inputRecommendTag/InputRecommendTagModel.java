package com.taobao.taopai.business.request.inputRecommendTag;

import java.io.Serializable;

/** Stand-in for the video SDK's InputRecommendTagModel: the recommended tags for typed text. */
public class InputRecommendTagModel implements Serializable {
}
