package com.talvario.commonview.photoview;

import android.view.MotionEvent;

/**
 * Small helpers over MotionEvent.
 */
public class Compat {

    /**
     * The pointer index packed into an ACTION_POINTER_DOWN/UP action.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
