/*
 * Caches screen width, height and display density in static fields on first use, and converts dp
 * values to pixels with the cached density. Whichever size getter runs first fills both sizes at
 * once, so later calls to either getter read the cache without touching the Context.
 */
package com.taobao.android.publisher.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {
    private static int sScreenWidth;
    private static int sScreenHeight;
    /**
     * Any negative value means the density has not been read yet, so -1 makes the first call load
     * it once.
     */
    private static float sDisplayDensity = -1;

    public static int getScreenWidth(Context aContext) {
        if (sScreenWidth == 0) {
            Resources resources = aContext.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // In landscape the metrics' width and height are swapped, so both cached sizes
            // describe the screen held upright.
            sScreenWidth = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ?
                    dm.widthPixels : dm.heightPixels;
            sScreenHeight = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ?
                    dm.heightPixels : dm.widthPixels;
        }

        // Falls back to 720 when the metrics report zero, which also leaves the cache empty so the
        // next call reads it again.
        return sScreenWidth > 0 ? sScreenWidth : 720;
    }

    public static int getScreenHeight(Context aContext) {
        if (sScreenHeight == 0) {
            Resources resources = aContext.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            sScreenWidth = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ?
                    dm.widthPixels : dm.heightPixels;
            sScreenHeight = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ?
                    dm.heightPixels : dm.widthPixels;
        }

        // Falls back to 1000 when the metrics report zero.
        return sScreenHeight > 0 ? sScreenHeight: 1000;
    }

    public static float getDisplayDensity(Context context) {
        if (sDisplayDensity < 0) {
            sDisplayDensity = context.getResources().getDisplayMetrics().density;
        }
        return sDisplayDensity;
    }


    public static int dp2px(Context aCtx, float aValue) {
        // A null context falls back to the application returned by ApplicationUtil.
        float scale = getDisplayDensity(aCtx == null ? ApplicationUtil.getApplication() : aCtx);
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (aValue * scale + 0.5f);
    }
}
