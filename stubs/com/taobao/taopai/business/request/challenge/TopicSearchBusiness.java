package com.taobao.taopai.business.request.challenge;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's TopicSearchBusiness: the topic search request; the gateway API name is this stand-in's own (the code does not give it). */
public class TopicSearchBusiness extends ModelRequestClient<TopicSearchParams, TopicSearchModel> {
    public TopicSearchBusiness() {
        super("taopai.topic.search", "1.0", null, TopicSearchModel.class);
    }
}
