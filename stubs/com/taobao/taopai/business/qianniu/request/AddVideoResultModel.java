package com.taobao.taopai.business.qianniu.request;

import java.io.Serializable;

/** Stand-in for the video SDK's AddVideoResultModel: the created video. */
public class AddVideoResultModel implements Serializable {
}
