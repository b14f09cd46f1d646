/**
 * Stand-in for the video player SDK's DWViewUtil, under the one-letter names the program calls:
 * the screen width (also under its name), the screen height, dp to pixels, and saving and restoring a window's system UI flags around full screen.
 */
package com.taobao.avplayer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

public class DWViewUtil {
    /** The screen width in pixels. */
    public static int m() {
        return getScreenWidth();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The window's system UI flags, to be restored with t. */
    public static int s(Window window) {
        return window == null ? 0 : window.getDecorView().getSystemUiVisibility();
    }

    /** Restores system UI flags saved with s. */
    public static void t(Window window, int flags) {
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
