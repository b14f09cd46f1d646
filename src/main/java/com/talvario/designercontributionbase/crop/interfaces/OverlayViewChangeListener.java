/*
 * Receives the overlay's crop rectangle when a change is reported.
 */
package com.talvario.designercontributionbase.crop.interfaces;

import android.graphics.RectF;

public interface OverlayViewChangeListener {

    void onOverlayRectChanged(RectF crop_rect);
}
