/*
 * Callback contract through which touch gesture detection reports drag steps, pinch scaling and
 * fling velocities.
 */
package com.taobao.android.tbsku.image;

interface GestureListener {

    void onDrag(float dx, float dy, float startX, float startY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);
}
