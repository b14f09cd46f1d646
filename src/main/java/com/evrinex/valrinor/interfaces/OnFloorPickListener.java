package com.evrinex.valrinor.interfaces;

import android.view.View;

/**
 * A floor texture was picked in the colour picker.
 */
public interface OnFloorPickListener {

    void onFloorPickListener(View view, String floor, String floorName, int position, int vendor,
            int reflectionPosition);
}
