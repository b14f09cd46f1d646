package com.taobao.android.alimedia;

import android.content.Context;

/** Stand-in for the video-effects library's SDK handle: the library has no native part here, so preparing it only keeps the context. */
public class AliMediaSdkHandle {
    private static final AliMediaSdkHandle INSTANCE = new AliMediaSdkHandle();
    private Context context;

    public static AliMediaSdkHandle instance() {
        return INSTANCE;
    }

    public void prepare(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
