package com.taobao.taopai.business.request.topic;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's GoodsDetailBusiness: the goods detail request; the gateway API name is this stand-in's own (the code does not give it). */
public class GoodsDetailBusiness extends ModelRequestClient<GoodsDetailRequestParams, GoodsDetailModel> {
    public GoodsDetailBusiness() {
        super("taopai.goods.detail", "1.0", null, GoodsDetailModel.class);
    }
}
