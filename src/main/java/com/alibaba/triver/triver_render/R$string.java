package com.alibaba.triver.triver_render;

/**
 * String resource IDs for the refresh header tips.
 */
public final class R$string {
    public static final int triver_open_pullrefresh_tip = 2131953094;
    public static final int triver_open_refresh_tip = 2131953095;
    public static final int triver_open_releaserefresh_tip = 2131953096;
    public static final int triver_tools_refresh_tip = 2131953125;
}
