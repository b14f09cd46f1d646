package com.talvario.android.gallery.crop.views.wheel;

/**
 * Interface that describes the behaviour of a listener
 * that will be called while a value is scrolled and after it is selected
 */
public interface WheelViewValueChangeListener {
    /**
     * Called after scrolling stops and the position has been snapped.
     */
    void onValueSelected(int value);
    /**
     * Called while scrolling with the clamped current value.
     */
    void onValueScrolled(int value, float actualTime);
}
