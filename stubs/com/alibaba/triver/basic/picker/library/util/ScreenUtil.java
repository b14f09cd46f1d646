package com.alibaba.triver.basic.picker.library.util;

import android.content.res.Resources;

/**
 * Stand-in for the mini-app pickers' screen helpers: dp to pixels (rounded) on the device's display
 * and the screen's width and (c) height in pixels.
 */
public class ScreenUtil {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int floatDpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int c() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
