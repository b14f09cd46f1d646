package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;

/** Stand-in for the video SDK's MusicListLikeModel: one page of the liked music list. */
public class MusicListLikeModel implements Serializable {
}
