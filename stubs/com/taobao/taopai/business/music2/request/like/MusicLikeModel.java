package com.taobao.taopai.business.music2.request.like;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicLikeModel: whether a like or unlike took effect. */
public class MusicLikeModel implements Serializable {
    public boolean result;
}
