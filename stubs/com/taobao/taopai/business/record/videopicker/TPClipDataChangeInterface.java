package com.taobao.taopai.business.record.videopicker;

/** Stand-in for the video SDK's clip strip callbacks: the trim handles and the strip tell their owner what the user did. */
public interface TPClipDataChangeInterface {
    void onEditTouched(int position);

    void onScrollDisallowIntercept(boolean disallow);

    void onPointerMoveStart(float rawX, float x);

    void onPointerMoved(float x);

    void onPointeMoveEnd(boolean left2Right, float x);

    void onStartTimeChanged(int position, long time);

    void onEndTimeChanged(int position, long time);
}
