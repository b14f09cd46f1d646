/*
 * Converts between dp, px and scaled units and reads screen and status-bar sizes from display
 * metrics. Every conversion and screen query reads resources through AppGlobals.getApplication(),
 * so AppGlobals must be set up first.
 */
package com.talvario.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.talvario.appinfo.AppGlobals;

/**
 * 尺寸适配器
 * 需要先安装AppGlobals
 */

public class DimensionUtil {

    public static int pxToDp(float px) {
        final float scale = AppGlobals.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value instead of truncating: 31 px
        // at density 2.0 is 15.5, plus 0.5 is 16.0, giving 16.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(float dp) {
        final float scale = AppGlobals.getApplication().getResources().getDisplayMetrics().density;
        // Same rounding: 1.5 dp at density 3.0 is 4.5, plus 0.5 is 5.0, giving 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Other names of dpToPx and pxToDp.
     */
    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int px2dp(float px) {
        return pxToDp(px);
    }

    /**
     * 按 scaledDensity 换算为像素
     */
    public static int pxToSp(float px) {
        final float scale = AppGlobals.getApplication().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px * scale + 0.5f);
    }

    public static int getScreenWidth() {
        // An orientation that is neither landscape nor portrait returns 0.
        int orientation = AppGlobals.getApplication().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return AppGlobals.getApplication().getResources().getDisplayMetrics().widthPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return AppGlobals.getApplication().getResources().getDisplayMetrics().heightPixels;
        } else {
            return 0;
        }
    }

    public static int getScreenHeight() {
        int orientation = AppGlobals.getApplication().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return AppGlobals.getApplication().getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return AppGlobals.getApplication().getResources().getDisplayMetrics().widthPixels;
        } else {
            return 0;
        }
    }

    public static Point getScreenSize() {
        DisplayMetrics displayMetrics = AppGlobals.getApplication().getResources().getDisplayMetrics();
        // Reports the metrics' own width and height without checking orientation.
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // status_bar_height is looked up by name in the framework's "android" package, and 0 is
        // returned when the lookup fails.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
