package com.alibaba.ariver.commonability.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the mini-app common abilities' navigation-bar helper: whether the device has
 * physical keys instead of an on-screen bar, whether the bar shows (always, once forced), and its
 * height from the system's dimension.
 */
public class NavigationBarCompat {

    private static volatile boolean sForceNavigationBar;

    public static boolean hasPhysicalNavigationBar(Activity activity) {
        return ViewConfiguration.get(activity).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
    }

    public static void setForceNavigationBar(boolean force) {
        sForceNavigationBar = force;
    }

    public static boolean isNavigationBarShowing(Activity activity) {
        if (sForceNavigationBar) {
            return true;
        }
        View decorView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (decorView == null) {
            return false;
        }
        int flags = decorView.getSystemUiVisibility();
        return (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && getNavigationBarHeight(activity) > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
