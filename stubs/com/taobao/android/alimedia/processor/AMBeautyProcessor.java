package com.taobao.android.alimedia.processor;

import android.content.Context;

/** Stand-in for the video-effects library's beauty processor: a filter processor that is switched on and off. */
public class AMBeautyProcessor extends AMFilterProcessor {
    public AMBeautyProcessor(Context context) {
        super(context);
    }

    public void enableBeauty(boolean enable) {
        enabled = enable;
    }

    public void enable(boolean enable) {
        enabled = enable;
    }
}
