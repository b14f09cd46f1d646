/*
 * Horizontal wheel view that reports drags to an optional IScrollCallback and scroll-position
 * changes, including flings, to a ScrollChangedListener. Touch moves are measured against the last
 * X, negated and summed into a running total. Each scroll change records a time and, if no check
 * is pending, schedules a task that rechecks every 100 ms until no change has come for longer than
 * that, then reports that scrolling stopped. Flings are slowed before reaching the base view.
 */
package com.talvario.android.gallery.crop.views.wheel;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WheelHorizontalScrollView extends WheelOverScrollView {
    @Nullable
    private final ScrollChangedListener mScrollChangedListener;

    private static final long NEW_CHECK_DURATION = 100;
    /**
     * -1 means no stop check is pending; otherwise this is the time of the latest scroll change.
     */
    private long mLastScrollUpdateMills = -1;
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            long newScrollUpdateMills = System.currentTimeMillis();
            long delta = newScrollUpdateMills - mLastScrollUpdateMills;
            // A gap over 100 ms counts as stopped; a change 40 ms ago reposts the check for
            // another 100 ms.
            if (delta > NEW_CHECK_DURATION ) {
                mLastScrollUpdateMills = -1;
                mScrollChangedListener.onScrollStopped();
            } else {
                postDelayed(this, NEW_CHECK_DURATION);
            }
        }
    };

    private IScrollCallback mScrollingListener = null;
    float mLastTouchedPosition = 0.0f;
    /**
     * Nothing here resets this sum, so it keeps growing across gestures.
     */
    float mTotalScrollDistance = 0.0f;

    boolean mScrollStarted = false;

    public WheelHorizontalScrollView(@NonNull Context context, @NonNull ScrollChangedListener listener) {
        super(context);
        mScrollChangedListener = listener;
    }

    private void onScrollEvent(MotionEvent event, float distance) {
        // negating, to have natural scroll effect
        mTotalScrollDistance -= distance;
        mLastTouchedPosition = event.getX();
        if (mScrollingListener != null) {
            mScrollingListener.onScroll(-distance, mTotalScrollDistance);
        }
    }

    @Override
    public void fling(int velocityX) {
        // Cuts fling velocity to a third, so 900 px/s becomes 300.
        super.fling(velocityX / 3);
    }

    /**
     * Interface for listening wheel scrolling
     */
    interface ScrollChangedListener {
        void onScrollChanged(final float delta);

        void onScrollStopped();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (mScrollChangedListener == null) {
            return;
        }
        // Only the horizontal change is reported, so left moving from 40 to 55 reports 15.
        mScrollChangedListener.onScrollChanged(left - oldLeft);
        if (mLastScrollUpdateMills == -1) {
            postDelayed(mScrollerTask, NEW_CHECK_DURATION);
        }
        mLastScrollUpdateMills = System.currentTimeMillis();
    }

    /**
     * Interface for listening scroll events.
     */
    public interface IScrollCallback {
        void onScrollStarted();

        void onScrollFinished();

        void onScroll(float delta, float totalDistance);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchedPosition = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                // onScrollEvent updates the last position, so each delta is measured from the
                // previous move: down at 100, then move to 110, gives 10, and onScroll gets -10
                // with a total of -10.
                float deltaX = currentX - mLastTouchedPosition;
                if (deltaX != 0) {
                    if (!mScrollStarted) {
                        mScrollStarted = true;
                        if (mScrollingListener != null) {
                            mScrollingListener.onScrollStarted();
                        }
                    }
                    onScrollEvent(event, deltaX);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mScrollingListener != null) {
                    mScrollStarted = false;
                    mScrollingListener.onScrollFinished();
                }
                break;
        }
        // The event is always passed on, so the base view still scrolls and flings.
        return super.onTouchEvent(event);
    }

    /**
     * Set the scroll events listener
     *
     * @param listener the listener
     */
    public void setScrollCallback(IScrollCallback listener) {
        mScrollingListener = listener;
    }
}
