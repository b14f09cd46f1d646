/**
 * Stand-in for the video player SDK's DWViewUtil, under the one-letter names the program calls:
 * the screen width, and saving and restoring a window's system UI flags around full screen.
 */
package com.taobao.avplayer.utils;

import android.content.res.Resources;
import android.view.Window;

public class DWViewUtil {
    /** The screen width in pixels. */
    public static int m() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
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
