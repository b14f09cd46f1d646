package com.taobao.taopai.business.request.template;

import mtopsdk.mtop.domain.BaseOutDo;

/** Stand-in for the video SDK's TemplateListResponse: the gateway reply whose body is the template list. */
public class TemplateListResponse extends BaseOutDo {
    public TemplateListModel data;

    @Override
    public TemplateListModel getData() {
        return data;
    }
}
