package com.taobao.taopai.business.request.template;

import java.io.Serializable;

/** Stand-in for the video SDK's TemplateListParam: one page of the video template list request. */
public class TemplateListParam implements Serializable {
    public int pageNo;
    public int pageSize;

    public TemplateListParam(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
