/*
 * Response body that mtop fills for RecorderTemplateBusiness; getData returns the typed data
 * field, which is null until set.
 */
package com.taobao.taopai.business.request.buyershow;

import mtopsdk.mtop.domain.BaseOutDo;

public class RecorderTemplateResponse extends BaseOutDo {

    private RecorderTemplateData data;

    @Override
    public RecorderTemplateData getData() {
        return data;
    }

    public void setData(RecorderTemplateData data) {
        this.data = data;
    }
}
