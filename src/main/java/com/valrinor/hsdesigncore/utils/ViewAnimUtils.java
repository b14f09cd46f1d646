package com.valrinor.hsdesigncore.utils;

import android.view.View;

/**
 * Small view animations shared by the screens.
 */
public class ViewAnimUtils {

    /**
     * Shows a hidden view by fading it in from transparent over the given milliseconds.
     */
    public static void showViewWithFadeAnim(View view, int duration) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
