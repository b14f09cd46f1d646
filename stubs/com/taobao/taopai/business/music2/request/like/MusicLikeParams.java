package com.taobao.taopai.business.music2.request.like;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicLikeParams: the like or unlike of a music. */
public class MusicLikeParams implements Serializable {
    public String musicId;
    public int cateId;

    public MusicLikeParams(String musicId, int cateId) {
        this.musicId = musicId;
        this.cateId = cateId;
    }

    public MusicLikeParams() {
    }
}
