package com.taobao.taopai.business.util;

import android.content.Intent;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

/** Stand-in for the video SDK's business helpers: reads the music that the music screens return under "music_info". */
public class TPBusinessUtil {
    public static MusicInfo getSelectedMusic(Intent data) {
        return data == null ? null : (MusicInfo) data.getSerializableExtra("music_info");
    }
}
