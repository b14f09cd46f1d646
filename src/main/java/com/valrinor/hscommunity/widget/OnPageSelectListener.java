/*
 * Callback that receives the position of the newly selected page.
 */
package com.valrinor.hscommunity.widget;

public interface OnPageSelectListener {
    public void select(int newLocation);
}
