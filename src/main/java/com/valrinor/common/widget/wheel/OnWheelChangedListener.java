package com.valrinor.common.widget.wheel;

/**
 * Told when the wheel's current item changes, with the item before and after.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
