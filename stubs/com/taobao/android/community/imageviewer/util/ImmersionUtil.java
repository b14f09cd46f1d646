/**
 * Stand-in for the community image viewer's ImmersionUtil: dp to pixels, and hiding a panel that
 * shows, or showing a hidden one, with a short fade (callers pass whether the panel shows now).
 */
package com.taobao.android.community.imageviewer.util;

import android.content.Context;
import android.view.View;

public class ImmersionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void fadeInOrOut(final View view, final boolean shown) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (!shown) {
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
