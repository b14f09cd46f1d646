/*
 * Estimates pointer velocity in pixels per second from raw screen coordinates. addMovement only
 * stores the latest event. Each computeCurrentVelocity call compares that event with the position
 * and wall-clock time saved by the previous call, then saves the new ones. The getters return the
 * last computed values, which stay as they are until the pointer moves again.
 */
package com.taobao.android.publisher.photopick;

import android.view.MotionEvent;

public class VTracker {

    private MotionEvent mLastMotionEvent;
    private long mLastT;
    private float mLastX;
    private float mLastY;
    private float mVy;
    private float mVx;

    public void addMovement(MotionEvent projectEvent) {
        mLastMotionEvent = projectEvent;
    }

    public void recycle() {
        mLastMotionEvent = null;
    }

    public void computeCurrentVelocity() {
        long now = System.currentTimeMillis();
        // If no time has passed since the last call, or no event is stored, nothing changes.
        if ((now - mLastT > 0) && mLastMotionEvent != null) {
            if (mLastT != 0 && (mLastMotionEvent.getRawX() - mLastX != 0 || mLastMotionEvent.getRawY() - mLastY != 0)) {
                // A move of 30 pixels over 50 ms gives 30 * 1000 / 50 = 600 pixels per second.
                mVy = (mLastMotionEvent.getRawY() - mLastY) * 1000 / (now - mLastT);
                mVx = (mLastMotionEvent.getRawX() - mLastX) * 1000 / (now - mLastT);
                mLastT = now;
                mLastX = mLastMotionEvent.getRawX();
                mLastY = mLastMotionEvent.getRawY();
            } else {
                mLastT = now;
                mLastX = mLastMotionEvent.getRawX();
                mLastY = mLastMotionEvent.getRawY();
            }
        }
    }

    public float getYVelocity() {
        return mVy;
    }

    public float getXVelocity() {
        return mVx;
    }
}
