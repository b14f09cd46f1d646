package com.taobao.taopai.business.module.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Stand-in for the video SDK's music waveform scroller: a plain HorizontalScrollView. */
public class TPMusicHorizontalScrollView extends HorizontalScrollView {
    public TPMusicHorizontalScrollView(Context context) {
        super(context);
    }

    public TPMusicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
