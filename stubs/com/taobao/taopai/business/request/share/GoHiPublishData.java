package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's GoHiPublishData: the published short video and its share address. */
public class GoHiPublishData implements Serializable {
    public String videoId;
    public String shareUrl;
}
