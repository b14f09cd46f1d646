package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's TopicResourceQuery: the topic video resource query. */
public class TopicResourceQuery implements Serializable {
    public String bizType;
    public String subType;
}
