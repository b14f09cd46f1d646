package com.taobao.android.detail.protocol.utils;

import android.app.Application;

import com.taobao.tao.Globals;

/**
 * Helpers of the detail module's host side.
 */
public class CommonUtils {

    /**
     * Sizes in templates are given for a 750-pixel-wide design; this turns one into pixels of this
     * screen's width.
     */
    public static int getSize(int designSize) {
        int screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
        return Math.round(designSize * screenWidth / 750f);
    }

    public static Application getApplication() {
        return Globals.getApplication();
    }
}
