package com.taobao.android.alimedia.ui.util;

/** Stand-in for the video-effects library's record of a material's cached download address. */
public class GetTopicCacheInfo {
    public String materialId;
    public String downloadUrl;
    public long lastWriteTime;
}
