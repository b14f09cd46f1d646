/*
 * Sizes come from the display metrics; bar heights come from the platform's named dimension
 * resources, 0 where absent; firstInstall clears a private preference flag on its first call.
 */
package com.taobao.taopai.business.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/** Stand-in for the video editor's screen helpers: sizes, dp to px, bars, first start. */
public final class ScreenUtils {
    private static final String PREFS = "taopai_screen_utils";
    private static final String KEY_FIRST_INSTALL = "first_install";

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimension(context, "navigation_bar_height");
    }

    private static int dimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True on the first call after installing, false ever after. */
    public static boolean firstInstall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean(KEY_FIRST_INSTALL, true);
        if (first) {
            prefs.edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
        }
        return first;
    }
}
