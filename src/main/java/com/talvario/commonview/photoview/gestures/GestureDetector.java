/*
 * Contract for a touch-gesture detector: MotionEvents go in through onTouchEvent, and the results
 * go to the registered listener.
 */
package com.talvario.commonview.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isInProgress();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
