/*
 * Converts dp to pixels and reads the screen size and the status and navigation bar heights. It
 * uses the given context's resources, or the system resources when the context is null.
 */
package com.taobao.homeai.foundation.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversions and the screen's size and system bar heights.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenOf(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenOf(context, "navigation_bar_height");
    }

    private static int dimenOf(Context context, String name) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Looks up the platform dimen by name. An id of 0 means the device defines none, and the
        // height is then 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
