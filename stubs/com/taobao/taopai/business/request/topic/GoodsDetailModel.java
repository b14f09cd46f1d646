package com.taobao.taopai.business.request.topic;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsDetailModel: the goods detail of an item. */
public class GoodsDetailModel implements Serializable {
}
