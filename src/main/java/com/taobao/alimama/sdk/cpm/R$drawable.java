package com.taobao.alimama.sdk.cpm;

/**
 * Drawable resource id constant. Its value must match the resource table.
 */
public final class R$drawable {
    public static final int alimama_ad_sdk_banner_sign_bg;

    static {
        alimama_ad_sdk_banner_sign_bg = 2131230824;
    }
}
