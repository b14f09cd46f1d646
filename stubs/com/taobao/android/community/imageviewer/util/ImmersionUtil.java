/**
 * Stand-in for the community image viewer's ImmersionUtil: dp to pixels, and showing or hiding a
 * panel with a short fade.
 */
package com.taobao.android.community.imageviewer.util;

import android.content.Context;
import android.view.View;

public class ImmersionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void fadeInOrOut(final View view, final boolean show) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).start();
        } else {
            view.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            }).start();
        }
    }
}
