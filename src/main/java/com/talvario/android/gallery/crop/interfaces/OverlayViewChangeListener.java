/*
 * Receives the overlay view's new rectangle whenever it changes.
 */
package com.talvario.android.gallery.crop.interfaces;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onOverlayViewChanged(RectF rect);
}
