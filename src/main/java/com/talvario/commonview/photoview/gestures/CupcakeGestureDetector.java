/*
 * Each gesture begins at ACTION_DOWN, which takes a fresh VelocityTracker and resets the drag
 * flag. Moves are measured against the last recorded point, which stays at the down point until
 * the slop is passed and then follows each move. The listener gets onDrag with per-move deltas
 * and, at ACTION_UP after a drag, onFling with negated velocities. Cancel and up both recycle the
 * tracker.
 */
package com.talvario.commonview.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Single-pointer drag and fling detection. A move counts as a drag once it passes the touch slop;
 * lifting the finger after a drag faster than the minimum fling velocity reports a fling.
 * No scaling here.
 */
public class CupcakeGestureDetector implements GestureDetector {

    protected OnGestureListener mListener;
    float mLastTouchX;
    float mLastTouchY;
    /**
     * Both values are read from ViewConfiguration, scaled to the screen density.
     */
    final float mTouchSlop;
    final float mMinimumVelocity;

    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.mListener = listener;
    }

    /**
     * Reads the event's first pointer. The method is neither private nor final, so it can be
     * overridden within the package.
     */
    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isInProgress() {
        // No multi-pointer gesture is tracked, so this is never in progress.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // The slop is checked against the down point. With slop 8, a move to (3, 4) is
                    // 5 away and is ignored. A later move to (6, 8) is 10 away and starts the drag
                    // with onDrag(6, 8).
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }
                if (mIsDragging) {
                    if (mListener != null) {
                        mListener.onDrag(dx, dy);
                    }
                    mLastTouchX = x;
                    mLastTouchY = y;
                    // Apart from the down and up events, only moves after the drag begins reach
                    // the tracker.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                recycleTracker();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsDragging && mVelocityTracker != null) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    mVelocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second. The faster axis is compared with
                    // the scaled minimum fling velocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    final float vX = mVelocityTracker.getXVelocity();
                    final float vY = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity && mListener != null) {
                        mListener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                    }
                }
                recycleTracker();
                break;
            }
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
