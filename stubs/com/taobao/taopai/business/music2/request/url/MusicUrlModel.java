package com.taobao.taopai.business.music2.request.url;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicUrlModel: the address of a music. */
public class MusicUrlModel implements Serializable {
    public String url;
}
