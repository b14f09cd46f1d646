package com.taobao.taopai.business.request.challenge;

import java.io.Serializable;

/** Stand-in for the video SDK's TopicSearchModel: one page of the topic search. */
public class TopicSearchModel implements Serializable {
}
