/*
 * Turns a two-finger touch stream into rotation angles. onTouchEvent records where both fingers
 * are. On each move after the first, it compares the line between the two fingers at the previous
 * event with that line now, stores the signed difference in degrees and calls the listener, which
 * can read it through getRotation. The angle is a per-event delta, not a running total, because
 * the stored positions are replaced after every move.
 */
package com.talvario.android.gallery.utils;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class RotationGestureDetector {
    /**
     * Callback run on each move that passes the guard in onTouchEvent; the boolean it returns is
     * ignored there.
     */
    public interface OnRotationGestureListener {
        public boolean onRotation(RotationGestureDetector rotationDetector);
    }

    /**
     * Listener whose callback does nothing and returns false.
     */
    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }

    private final OnRotationGestureListener listener;
    /**
     * Second finger's position as of the last move; lastX/lastY hold the first finger's.
     */
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private float rotation;
    /**
     * Set on each down event so that the next move only records positions and reports zero,
     * instead of comparing against stale coordinates.
     */
    private boolean rotating;
    /**
     * Pointer indices captured on the down events; -1 means that finger is up, and moves are then
     * ignored.
     */
    private int firstPointerIndex;
    private int secondPointerIndex;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
        firstPointerIndex = -1;
        secondPointerIndex = -1;
    }

    /**
     * As called from onTouchEvent, both vectors point from the first finger to the second, at the
     * previous event and at the current one, and the result is their angle difference.
     */
    private float computeAngle(float toX, float toY, float fromX, float fromY, float lastX,
                               float lastY, float newX, float newY) {
        float fx = toX - fromX;
        float fy = toY - fromY;
        float directionAngle = (float) Math.toDegrees((float) Math.atan2(fy, fx));
        float lx = lastX - newX;
        float ly = lastY - newY;
        float rotationAngle = (float) Math.toDegrees((float) Math.atan2(ly, lx));
        return updateAngle(directionAngle, rotationAngle);
    }

    /**
     * Wraps the difference into [-180, 180]. For example, 170 then -170 gives -340, plus 360 = 20,
     * a small turn rather than a near-full one. It also stores the result in rotation.
     */
    private float updateAngle(float initialAngle, float followingAngle) {
        initialAngle = initialAngle % 360.0f;
        followingAngle = followingAngle % 360.0f;
        rotation = followingAngle - initialAngle;
        if (rotation < -180.0f) {
            rotation += 360.0f;
        } else if (rotation > 180.0f) {
            rotation -= 360.0f;
        }
        return rotation;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Always returns true.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                rotation = 0;
                rotating = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startX = event.getX();
                startY = event.getY();
                secondPointerIndex =
                        event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                rotation = 0;
                rotating = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Skip until both fingers are recorded and the event still holds the second index.
                if (firstPointerIndex == -1 || secondPointerIndex == -1
                        || event.getPointerCount() <= secondPointerIndex) {
                    return true;
                }
                float curX = event.getX(firstPointerIndex);
                float curY = event.getY(firstPointerIndex);
                float newX = event.getX(secondPointerIndex);
                float newY = event.getY(secondPointerIndex);
                if (rotating) {
                    rotation = 0;
                    rotating = false;
                } else {
                    computeAngle(startX, startY, lastX, lastY, newX, newY, curX, curY);
                }
                if (listener != null) {
                    listener.onRotation(this);
                }
                // The current positions become the reference for the next move, so each rotation
                // is relative to the previous event only.
                startX = newX;
                startY = newY;
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger clears its index, which stops updates until a new down
                // event.
                secondPointerIndex = -1;
                break;
            case MotionEvent.ACTION_UP:
                firstPointerIndex = -1;
                break;
        }
        return true;
    }
}
