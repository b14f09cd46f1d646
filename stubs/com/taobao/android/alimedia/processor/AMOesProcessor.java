package com.taobao.android.alimedia.processor;

import android.content.Context;

/** Stand-in for the video-effects library's camera-texture (OES) processor: a filter processor. */
public class AMOesProcessor extends AMFilterProcessor {
    public AMOesProcessor(Context context) {
        super(context);
    }
}
