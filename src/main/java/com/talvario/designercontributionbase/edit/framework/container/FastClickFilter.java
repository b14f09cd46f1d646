/*
 * Wraps a click listener and drops any click that arrives within an interval of the last accepted
 * click, measured on the uptime clock.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import android.os.SystemClock;
import android.view.View;

/**
 * 快速点击过滤工具类,默认间隔屏蔽时间600毫秒
 */
public final class FastClickFilter implements View.OnClickListener {
    private final static int DEFAULT_INTERVAL_MILLIS = 600;
    private final View.OnClickListener listener;

    /**
     * Moves only when a click is accepted, so the interval always counts from the last forwarded
     * click. Starting at zero lets the first click through as long as uptime already exceeds the
     * interval.
     */
    private long lastClickTime;
    private int intervalMillis;

    public FastClickFilter(View.OnClickListener clickListener) {
        this(clickListener, DEFAULT_INTERVAL_MILLIS);
    }

    public FastClickFilter(View.OnClickListener clickListener, int intervalMillis) {
        if (clickListener == null) {
            throw new IllegalArgumentException("clickListener can not be null");
        }
        setInterval(intervalMillis);
        this.listener = clickListener;
        this.lastClickTime = 0;
    }

    private void setInterval(int intervalMillis) {
        // Negative values are clamped to 0, so a click in a later millisecond passes but a second
        // click in the same millisecond does not.
        this.intervalMillis = intervalMillis < 0 ? 0 : intervalMillis;
    }

    @Override
    public final void onClick(View view) {
        final long currentTime = SystemClock.uptimeMillis();
        // The check is strictly greater than. With 600 ms and a last click at 1000, a click at
        // 1600 is dropped and one at 1601 passes.
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            listener.onClick(view);
        }
    }
}
