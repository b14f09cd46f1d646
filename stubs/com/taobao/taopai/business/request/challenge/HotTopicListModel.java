package com.taobao.taopai.business.request.challenge;

import java.io.Serializable;

/** Stand-in for the video SDK's HotTopicListModel: the hot topic list. */
public class HotTopicListModel implements Serializable {
}
