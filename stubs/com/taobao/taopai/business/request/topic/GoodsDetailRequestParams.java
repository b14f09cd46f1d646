package com.taobao.taopai.business.request.topic;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsDetailRequestParams: the goods detail request by item id. */
public class GoodsDetailRequestParams implements Serializable {
    public String itemId;

    public GoodsDetailRequestParams(String itemId) {
        this.itemId = itemId;
    }

    public GoodsDetailRequestParams() {
    }
}
