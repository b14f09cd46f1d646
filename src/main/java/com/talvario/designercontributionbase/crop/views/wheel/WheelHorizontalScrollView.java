/*
 * Horizontal scroll view that reports two streams of events. Every scroll-position change goes to
 * the ScrollChangedListener given at construction, followed by a debounced "stopped" call once
 * changes pause. Touch drags go to an optional IScrollCallback as start, per-move distance with a
 * running total, and end. Stop detection works through a shared timestamp: each change stamps the
 * time, and the first change of a burst posts mScrollerTask, which re-posts itself every 100 ms
 * until no change has arrived for over 100 ms. Flings are slowed to a third of their velocity.
 */
package com.talvario.designercontributionbase.crop.views.wheel;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 基于 {@link WheelOverScrollView} 的横向滚动视图，
 * 上报滚动变化、滚动停止以及触摸拖动产生的滚动事件。
 */
public final class WheelHorizontalScrollView extends WheelOverScrollView {
    private static final long NEW_CHECK_DURATION = 100;

    @Nullable
    private final ScrollChangedListener mScrollChangedListener;
    private long mLastScrollUpdateMills = -1;

    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            // Example: last change at 1000 ms, task runs at 1100 with gap 100, not above 100, so
            // it re-posts; at 1200 the gap is 200 and the stop fires.
            if (System.currentTimeMillis() - mLastScrollUpdateMills > NEW_CHECK_DURATION) {
                // Back to -1 so the next scroll change posts a fresh check.
                mLastScrollUpdateMills = -1;
                mScrollChangedListener.onScrollStopped();
            } else {
                postDelayed(mScrollerTask, NEW_CHECK_DURATION);
            }
        }
    };


    interface ScrollChangedListener {
        void onScrollChanged(float translation);

        void onScrollStopped();
    }
    private IScrollCallback mScrollingListener = null;
    float mLastTouchedPosition = 0f;
    float mTotalScrollDistance = 0f;
    boolean mScrollStarted = false;



    private void onScrollEvent(MotionEvent ev, float distance) {
        // Finger deltas are negated, so dragging left (negative distance) grows the total,
        // matching the content scrolling right.
        mTotalScrollDistance -= distance;
        mLastTouchedPosition = ev.getX();
        if (mScrollingListener != null) {
            mScrollingListener.onScrolled(-distance, mTotalScrollDistance);
        }
    }

    public WheelHorizontalScrollView(@NonNull Context context, @NonNull ScrollChangedListener
            listener) {
        super(context);
        mScrollChangedListener = listener;
    }

    @Override
    public void fling(int velocityX) {
        // Integer division, so a velocity of 1000 becomes 333.
        super.fling(velocityX / 3);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final int diff = l - oldl;
        if (mScrollChangedListener == null) return;
        mScrollChangedListener.onScrollChanged(diff);
        // -1 means no check is pending, so only the first change of a burst posts the task and a
        // single chain of checks runs.
        if (mLastScrollUpdateMills == -1) {
            postDelayed(mScrollerTask, NEW_CHECK_DURATION);
        }
        mLastScrollUpdateMills = System.currentTimeMillis();

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchedPosition = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float distance = ev.getX() - mLastTouchedPosition;
                // Zero-distance moves report neither a start nor a scroll.
                if (distance != 0) {
                    if (!mScrollStarted) {
                        mScrollStarted = true;
                        if (mScrollingListener != null) {
                            mScrollingListener.onScrollStarted();
                        }
                    }
                    onScrollEvent(ev, distance);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The end is reported on UP or CANCEL even when no move started a scroll.
                if (mScrollingListener != null) {
                    mScrollStarted = false;
                    mScrollingListener.onScrollEnded();
                }
                break;
        }

        // Every event is still passed on so the base view performs the actual scrolling and
        // flinging.
        return super.onTouchEvent(ev);
    }

    public void setScrollCallback(IScrollCallback scrollingListener) {
        mScrollingListener = scrollingListener;
    }

    public interface IScrollCallback {

        void onScrollStarted();

        void onScrollEnded();

        void onScrolled(float distance, float totalDistance);
    }
}
