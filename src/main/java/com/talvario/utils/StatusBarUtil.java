package com.talvario.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Gives an activity a white status bar with dark icons.
 */
public class StatusBarUtil {

    public static void setUpStatusBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ImmersiveStatusBarUtils.setStatusBarColor(activity.getWindow(), Color.WHITE);
        ImmersiveStatusBarUtils.setLightStatusBar(activity.getWindow(), true);
    }
}
