package com.taobao.taopai.business.request.challenge;

import java.io.Serializable;

/** Stand-in for the video SDK's HotTopicListParams: the hot topic list request. */
public class HotTopicListParams implements Serializable {
}
