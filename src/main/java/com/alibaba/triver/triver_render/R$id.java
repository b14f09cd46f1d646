package com.alibaba.triver.triver_render;

/**
 * View IDs used to look up views in this module's layouts.
 */
public final class R$id {
    public static final int progress_dot1 = 2131429387;
    public static final int progress_dot2 = 2131429388;
    public static final int progress_dot3 = 2131429389;
    public static final int triver_icon = 2131430130;
    public static final int triver_progress = 2131430135;
    public static final int triver_tip = 2131430152;
    public static final int triver_webview_id = 2131430156;
}
