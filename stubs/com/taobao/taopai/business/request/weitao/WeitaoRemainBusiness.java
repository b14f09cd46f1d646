package com.taobao.taopai.business.request.weitao;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's WeitaoRemainBusiness: the remaining feed posts request; the gateway API name is this stand-in's own (the code does not give it). */
public class WeitaoRemainBusiness extends ModelRequestClient<WeitaoRemainParams, WeitaoRemainModel> {
    public WeitaoRemainBusiness() {
        super("taopai.weitao.remain", "1.0", null, WeitaoRemainModel.class);
    }
}
