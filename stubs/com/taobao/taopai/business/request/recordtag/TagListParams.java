package com.taobao.taopai.business.request.recordtag;

import java.io.Serializable;

/** Stand-in for the video SDK's TagListParams: the recording tag list request. */
public class TagListParams implements Serializable {
}
