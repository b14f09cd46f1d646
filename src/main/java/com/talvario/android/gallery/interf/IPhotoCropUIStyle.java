package com.talvario.android.gallery.interf;

import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * How the crop screen draws its overlay: the dimming colour around the crop area, the area's inset
 * from the view's edges, its grid and frame, and its shape.
 */
public interface IPhotoCropUIStyle {

    enum CropOverlayShape {
        Rect, Oval
    }

    @ColorInt
    int cropOverlayColor();

    @NonNull
    Rect cropOverlayInset();

    int cropOverlayGridRowCount();

    int cropOverlayGridColumnCount();

    boolean cropOverlayGridEnable();

    @ColorInt
    int cropOverlayGridStrokeColor();

    int cropOverlayFrameStrokeSize();

    int cropOverlayGridStrokeSize();

    @ColorInt
    int cropOverlayFrameStrokeColor();

    boolean cropOverlayFrameEnable();

    @NonNull
    CropOverlayShape cropOverlayShape();
}
