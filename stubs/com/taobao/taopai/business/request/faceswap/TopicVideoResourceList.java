package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's TopicVideoResourceList: the topic video resources. */
public class TopicVideoResourceList implements Serializable {
}
