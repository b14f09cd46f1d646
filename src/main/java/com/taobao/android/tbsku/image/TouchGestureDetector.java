/*
 * Turns raw touch events into drag, scale and fling callbacks on a GestureListener. Each event
 * goes first to a platform ScaleGestureDetector, which reports pinch scaling, and then to
 * handleTouchEvent, which follows one active pointer. That handler records the down point, reports
 * drag steps once movement passes the touch slop, and on release reports a fling if the tracked
 * velocity is high enough. The active pointer id and its index are kept between events.
 */
package com.taobao.android.tbsku.image;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureDetector {

    /**
     * Marks that no pointer is being followed; the index lookup then uses pointer id 0.
     */
    private static final int INVALID_POINTER_ID = -1;

    private final GestureListener listener;

    private final ScaleGestureDetector scaleDetector;

    /**
     * Obtained on each down, then recycled and set to null on up or cancel.
     */
    private VelocityTracker velocityTracker;

    /**
     * Set once movement passes touchSlop and stays set until the next down.
     */
    private boolean dragging;

    private float lastX;

    private float lastY;

    private float downX;

    private float downY;

    private final float touchSlop;

    private final float minFlingVelocity;

    private int activePointerId = INVALID_POINTER_ID;

    /**
     * Index of activePointerId in the latest event, refreshed at the end of handleTouchEvent; it
     * can be -1 when that pointer is absent.
     */
    private int activePointerIndex = 0;

    TouchGestureDetector(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A non-finite factor is dropped without reaching the listener.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                // Negative factors are not forwarded but still count as handled; zero passes
                // through.
                if (scaleFactor >= 0) {
                    TouchGestureDetector.this.listener.onScale(
                            scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Do nothing
            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * Reads the active pointer's coordinate; if the stored index is invalid for this event, such
     * as -1, the exception is caught and the first pointer's value is used.
     */
    private float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }


    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    private boolean handleTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }

                lastX = downX = getActiveX(event);
                lastY = downY = getActiveY(event);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                // dx and dy are measured from the last reported point, which stays at the down
                // point (or a newly chosen pointer's point) until dragging begins, so the slop
                // test compares total travel.
                final float dx = x - lastX, dy = y - lastY;
                final float distanceX = x - downX, distanceY = y - downY;


                // With a touch slop of 8, a move of 6 by 6 gives about 8.49, so the drag starts on
                // that same event.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy, distanceX, distanceY);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;

                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // The release point is reported with negated velocities. Example: with
                            // a minimum of 50, velocities of 30 and -120 pass because 120 is at
                            // least 50.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerUtils.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // Re-resolved after every event, including up and cancel; with no active pointer it looks
        // up pointer id 0.
        activePointerIndex = event
                .findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * Scale detection runs before drag handling on every event. An IllegalArgumentException from
     * either is swallowed and the event still counts as consumed, as it does on every normal path.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return handleTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
