package com.taobao.taopai.business.music2.adapter;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

/** Stand-in for the video SDK's music-list like callback. */
public interface OnLikeClickListener {
    void onLikeClick(int position, MusicInfo music);
}
