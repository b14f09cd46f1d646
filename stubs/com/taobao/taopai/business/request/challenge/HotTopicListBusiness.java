package com.taobao.taopai.business.request.challenge;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's HotTopicListBusiness: the hot topic list request; the gateway API name is this stand-in's own (the code does not give it). */
public class HotTopicListBusiness extends ModelRequestClient<HotTopicListParams, HotTopicListModel> {
    public HotTopicListBusiness() {
        super("taopai.topic.hot.list", "1.0", null, HotTopicListModel.class);
    }
}
