package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsDetailQueryResult: the goods details of several items. */
public class GoodsDetailQueryResult implements Serializable {
    public GoodsDetail[] result;
}
