package com.taobao.taopai.vision;

import android.content.Context;

/** Stand-in for the face-tracking engine's STMobile: there is no engine to load, so set-up succeeds and does nothing. */
public class STMobile {
    private STMobile() {
    }

    public static void initialize(Context context) {
    }
}
