/*
 * Single-method callback taking a position and a float offset.
 */
package com.valrinor.hsdesign.widget;

public interface OnPageScrolledListener {
    void onPageScrolled(int position, float positionOffset);
}
