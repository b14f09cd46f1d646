package com.taobao.taopai.business.music2.request.url;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicUrlParams: the music address request by id and type. */
public class MusicUrlParams implements Serializable {
    public String id;
    public int type;

    public MusicUrlParams(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public MusicUrlParams() {
    }
}
