/*
 * Tracks which finger of a multi-touch gesture is active, so that coordinates are read from one
 * consistent pointer. Each event first updates the active pointer id, then recomputes that
 * pointer's index for the event, and finally hands the event to the parent detector. The
 * overridden getActiveX and getActiveY read coordinates at that index. When the active finger
 * lifts while another stays down, the remaining finger takes over and the last touch position
 * moves to it.
 */
package com.talvario.commonview.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;

import com.talvario.commonview.photoview.Compat;

public class EclairGestureDetector extends CupcakeGestureDetector {

    /**
     * Sentinel id meaning that no pointer is currently tracked.
     */
    private static final int INVALID_POINTER_ID = -1;

    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Index of the active pointer within the current event. It is recomputed on every onTouchEvent
     * because the same pointer id can sit at a different index in each event.
     */
    private int mActivePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    /**
     * If the stored index is not valid for this event, getX(int) throws and the coordinate of the
     * event's first pointer is used instead.
     */
    @Override
    float getActiveX(MotionEvent e) {
        try {
            return e.getX(mActivePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent e) {
        try {
            return e.getY(mActivePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    /**
     * The index is recomputed before super.onTouchEvent, so the parent reads coordinates from the
     * pointer chosen for this event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the pointer that lifted, taken from the action bits. With two fingers
                // down, lifting index 0 makes index 1 active, and lifting any other index makes
                // index 0 active.
                int pointerIndex = Compat.getPointerIndex(ev.getAction());
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    // Move the last touch position to the remaining pointer so dragging continues
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }
        // With no active pointer, id 0 is looked up. findPointerIndex gives -1 for an absent id,
        // which the getters then absorb through their fallback.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != INVALID_POINTER_ID ? mActivePointerId : 0);
        return super.onTouchEvent(ev);
    }

}
