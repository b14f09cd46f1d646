package com.valrinor.hsdesigncore.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion in pixels for the design screens.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * The screen height; with includeNavigationBar the system navigation bar's height is added.
     */
    public static int getScreenHeight(Context context, boolean includeNavigationBar) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return includeNavigationBar ? metrics.heightPixels + getNavigationBarHeight(context) : metrics.heightPixels;
    }

    /**
     * The system's navigation bar height, 0 where the system gives none.
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
