package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicListLikeParams: one page of the liked music list. */
public class MusicListLikeParams implements Serializable {
    public int pageNo;
    public int channelCode;
}
