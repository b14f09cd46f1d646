package com.taobao.alimama.sdk.cpm;

/**
 * Layout resource id constant. Its value must match the resource table.
 */
public final class R$layout {
    public static final int count_down_timer_view;

    static {
        count_down_timer_view = 2131624090;
    }
}
