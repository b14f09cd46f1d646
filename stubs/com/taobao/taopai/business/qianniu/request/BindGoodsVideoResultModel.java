package com.taobao.taopai.business.qianniu.request;

import java.io.Serializable;

/** Stand-in for the video SDK's BindGoodsVideoResultModel: the goods video binding. */
public class BindGoodsVideoResultModel implements Serializable {
}
