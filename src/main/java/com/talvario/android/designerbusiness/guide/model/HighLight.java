/*
 * Contract for a highlighted area: its shape, optional options, a rectangle computed against a
 * view, padding and radius. Shape lists the four outlines that a highlight can take.
 */
package com.talvario.android.designerbusiness.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

public interface HighLight {
    Shape getShape();

    @Nullable
    HighlightOptions getOptions();

    RectF getHighlightRect(View view);

    int getPadding();

    float getRadius();

    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }
}
