package com.valrinor.common.widget.wheel;

/**
 * Told when an item of the wheel is tapped, with that item's index.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
