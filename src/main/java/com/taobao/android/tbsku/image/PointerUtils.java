package com.taobao.android.tbsku.image;

import android.view.MotionEvent;

/**
 * Reads pointer details packed into a MotionEvent action.
 */
class PointerUtils {

    /**
     * The index of the pointer an ACTION_POINTER_DOWN/UP action is about.
     */
    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
