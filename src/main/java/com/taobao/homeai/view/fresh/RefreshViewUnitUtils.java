package com.taobao.homeai.view.fresh;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions of the pull-to-refresh layout: dp to pixels, the screen's size, and pixels of
 * the 750-pixel-wide design drafts scaled to the screen's width.
 */
public class RefreshViewUnitUtils {

    /** Width in pixels of the design drafts that px2adpterPx values come from. */
    private static final int DESIGN_WIDTH = 750;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** A length of the design draft in this screen's pixels: 102 on a 1080-wide screen is 146. */
    public static int px2adpterPx(Context context, float designPx) {
        return Math.round(designPx * getScreenWidth(context) / DESIGN_WIDTH);
    }
}
