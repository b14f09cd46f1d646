/*
 * Wraps a view's click listener so that repeated taps within 300 ms are dropped.
 */
package com.talvario.utils;

import android.os.SystemClock;
import android.view.View;

import com.taobao.ihomed.ihomed_framework.R;

public class ClickUtils {

    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            Object lastClickObj = v.getTag(R.id.view_last_click_time);
            // Compares against the time of the last accepted click stored on the view;
            // elapsedRealtime isn't changed by wall-clock adjustments.
            boolean needDrop = lastClickObj instanceof Long && (SystemClock.elapsedRealtime() - (Long) lastClickObj < 300);
            if (!needDrop) {
                // Only accepted clicks refresh the stored time, so taps at 0, 200 and 350 ms
                // deliver the first and the third.
                v.setTag(R.id.view_last_click_time, SystemClock.elapsedRealtime());
                listener.onClick(v);
            }
        });
    }
}
