package com.evrinex.valrinor.interfaces;

import android.view.View;

/**
 * A paint colour was picked in the colour picker.
 */
public interface OnColorPickListener {

    void onColorSet(View view, int color, String colorName, int position, int vendor);
}
