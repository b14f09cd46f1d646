/*
 * Declares a root-view touch hook that returns a boolean for each MotionEvent.
 */
package com.taobao.avplayer.common;

import android.view.MotionEvent;

public interface IDWRootViewTouchListener {
    boolean onRootTouch(MotionEvent event);
}
