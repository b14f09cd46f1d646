package com.taobao.taopai.business.util;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Stand-in for the video SDK's display-cutout helper: reads the cutout that the window insets
 * report (API 28+); a screen without one, or an older system, has no cutout.
 */
public final class TPSupportDisplayCutout {

    private TPSupportDisplayCutout() {
    }

    public static boolean isCutoutScreen(Context context, WindowInsets insets) {
        return getCutout(insets) != null;
    }

    /** Height of the cutout band at the top of the screen, in pixels; 0 without a cutout. */
    public static int getCutoutHeight(Context context, WindowInsets insets) {
        DisplayCutout cutout = getCutout(insets);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(WindowInsets insets) {
        if (insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        return insets.getDisplayCutout();
    }
}
