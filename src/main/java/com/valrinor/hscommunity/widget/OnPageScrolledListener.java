/*
 * Callback that reports a page scroll as the old position and a float rate.
 */
package com.valrinor.hscommunity.widget;

public interface OnPageScrolledListener {
    public void onPageScrolled(int oldLocation, float rate);
}
