package com.evrinex.valrinor.interfaces;

import android.view.MotionEvent;

/**
 * The AR TouchManager's gestures: as OnGestureDetectedListener, plus tap and drag with the raw
 * event.
 */
public interface OnGestureDetectedListener2 extends OnGestureDetectedListener {

    void OnTap(MotionEvent event);

    void OnDrag(MotionEvent event);
}
