/**
 * Stand-in for the interactive container's ViewUtils: the screen size in pixels and the
 * conversion of the container's size units (dp) to pixels.
 */
package com.taobao.pikachu.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ViewUtils {
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    public static int SCREEN_WIDTH = METRICS.widthPixels;
    public static int SCREEN_HEIGHT = METRICS.heightPixels;

    public static int toPx(int dp) {
        return (int) (dp * METRICS.density + 0.5f);
    }
}
