package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's VideoSaveResult: the saved video. */
public class VideoSaveResult implements Serializable {
    public String videoId;
}
