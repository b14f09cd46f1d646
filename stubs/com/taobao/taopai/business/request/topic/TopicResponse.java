package com.taobao.taopai.business.request.topic;

import mtopsdk.mtop.domain.BaseOutDo;

/** Stand-in for the video SDK's topic-by-id gateway answer: its data is the topic material. */
public class TopicResponse extends BaseOutDo {
    private TopicModel data;

    @Override
    public TopicModel getData() {
        return data;
    }

    public void setData(TopicModel data) {
        this.data = data;
    }
}
