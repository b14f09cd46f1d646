package com.taobao.taopai.business.request.topic;

import java.io.Serializable;

/** Stand-in for the video SDK's TopicRequestParams: the topic material request by id. */
public class TopicRequestParams implements Serializable {
    public String id;

    public TopicRequestParams(String id) {
        this.id = id;
    }
}
