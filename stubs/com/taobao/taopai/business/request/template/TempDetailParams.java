package com.taobao.taopai.business.request.template;

import java.io.Serializable;

/** Stand-in for the video SDK's TempDetailParams: the video template detail request by id. */
public class TempDetailParams implements Serializable {
    public String id;

    public TempDetailParams(String id) {
        this.id = id;
    }

    public TempDetailParams() {
    }
}
