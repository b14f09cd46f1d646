package com.taobao.taopai.business.qianniu.request;

import java.io.Serializable;

/** Stand-in for the video SDK's BindGoodsVideoRequestParams: the goods video save request, its content as JSON. */
public class BindGoodsVideoRequestParams implements Serializable {
    public String data;

    public BindGoodsVideoRequestParams(String data) {
        this.data = data;
    }

    public BindGoodsVideoRequestParams() {
    }
}
