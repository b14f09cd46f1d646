package com.taobao.taopai.business.music2.request.category;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicCategoryParams: the music category list request. */
public class MusicCategoryParams implements Serializable {
    public int channelCode;
}
