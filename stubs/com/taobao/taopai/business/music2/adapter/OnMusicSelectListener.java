package com.taobao.taopai.business.music2.adapter;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

/** Stand-in for the video SDK's music-list callback: an item is tapped (itemSelected), or its "use" button (musicSelected). */
public interface OnMusicSelectListener {
    void itemSelected(int position, MusicInfo music);

    void musicSelected(int position, MusicInfo music);
}
