/** Stand-in for the video SDK's feature touch hook (image editor): called around the host's onTouchEvent. */
package com.taobao.taopai.business.image.edit.view.feature;

import android.view.MotionEvent;

public interface TouchEventCallback {
    void beforeOnTouchEvent(MotionEvent event);

    void afterOnTouchEvent(MotionEvent event);
}
