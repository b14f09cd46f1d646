package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicListTagParams: one page of the music list of a category. */
public class MusicListTagParams implements Serializable {
    public int type;
    public int pageNo;
    public int channelCode;
}
