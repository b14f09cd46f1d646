/*
 * Single-method callback receiving one int position on selection.
 */
package com.valrinor.hsdesign.widget;

public interface OnPageSelectListener {
    void select(int position);
}
