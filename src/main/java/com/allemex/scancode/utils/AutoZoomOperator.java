package com.allemex.scancode.utils;

import android.os.Handler;
import android.os.Looper;

import com.allemex.scancode.ScancodeActivity;

/**
 * Zooms the scan camera in to a code that looks small: after delayMs, sets the zoom to the given
 * percent through the scan screen. A newer request replaces a pending one; release drops it.
 */
public class AutoZoomOperator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScancodeActivity activity;
    private Runnable pending;

    public AutoZoomOperator(ScancodeActivity activity) {
        this.activity = activity;
    }

    public void startAutoZoom(final int zoomPercent, long delayMs) {
        if (activity == null) {
            return;
        }
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (activity != null && !activity.isFinishing()) {
                    activity.setZoom(zoomPercent);
                }
            }
        };
        handler.postDelayed(pending, Math.max(0, delayMs));
    }

    public void release() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        activity = null;
    }
}
