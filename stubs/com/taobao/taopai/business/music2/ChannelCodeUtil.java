package com.taobao.taopai.business.music2;

import com.taobao.taopai.business.common.model.TaopaiParams;

/** Stand-in for the video SDK's music channel lookup: the music page channel the caller set (musicSelectPageChannelId), else channel 1. */
public class ChannelCodeUtil {
    public static int getMusicChannelId(TaopaiParams params) {
        if (params != null && params.musicSelectPageChannelId != Integer.MAX_VALUE) {
            return params.musicSelectPageChannelId;
        }
        return 1;
    }
}
