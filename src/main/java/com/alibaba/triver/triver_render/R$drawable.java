package com.alibaba.triver.triver_render;

/**
 * Drawable resource IDs for this module. The values must match the packaged resource table, so
 * change them only together with the resources.
 */
public final class R$drawable {
    public static final int seekbar = 2131231959;
    public static final int seekbar_thumb = 2131231961;
    public static final int triver_progress_view_bg = 2131232502;
    public static final int triver_progress_view_bg_white = 2131232508;
    public static final int triver_progressbar = 2131232509;
    public static final int triver_refresh_arrow = 2131232526;
    public static final int triver_refresh_arrow_gray = 2131232527;
    public static final int triver_tools_refresh_header_loading_black1 = 2131232564;
    public static final int triver_tools_refresh_header_loading_black2 = 2131232565;
    public static final int triver_tools_refresh_header_loading_white1 = 2131232566;
    public static final int triver_tools_refresh_header_loading_white2 = 2131232567;
}
