package com.taobao.android.alimedia.item;

/** Stand-in for the video-effects library's beauty settings: the skin whitening and smoothing levels (0..1). */
public class AMBeautyData {
    public float skinBeauty;
    public float grindingSkin;

    public void init() {
        skinBeauty = 0f;
        grindingSkin = 0f;
    }
}
