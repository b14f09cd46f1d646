package com.alibaba.triver.triver_render;

/**
 * Layout resource IDs for this module.
 */
public final class R$layout {
    public static final int triver_open_refresh_header = 2131624871;
    public static final int triver_tools_refresh_header = 2131624891;
    public static final int triver_view_progress_dot = 2131624896;
}
