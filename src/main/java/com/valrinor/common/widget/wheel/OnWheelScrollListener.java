package com.valrinor.common.widget.wheel;

/**
 * Told when the user starts and stops dragging the wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
