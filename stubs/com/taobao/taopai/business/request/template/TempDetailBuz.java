package com.taobao.taopai.business.request.template;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import com.taobao.taopai.business.request.template.TempDetailModel;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's TempDetailBuz: the video template detail request; the gateway API name is this stand-in's own (the code does not give it). */
public class TempDetailBuz extends ModelRequestClient<TempDetailParams, TempDetailModel> {
    public TempDetailBuz() {
        super("taopai.template.detail", "1.0", null, TempDetailModel.class);
    }
}
