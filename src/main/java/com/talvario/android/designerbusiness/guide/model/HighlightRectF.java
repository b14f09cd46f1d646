/*
 * Highlight backed by a fixed RectF: the rectangle, shape and padding are set once in the
 * constructor, and options can be attached later through setOptions.
 */
package com.talvario.android.designerbusiness.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class HighlightRectF implements HighLight {
    private final RectF rect;
    private final HighLight.Shape shape;
    private final int padding;
    private HighlightOptions options;

    public HighlightRectF(@NonNull RectF rectF, @NonNull HighLight.Shape shapeType, int paddingWidth) {
        this.rect = rectF;
        this.shape = shapeType;
        this.padding = paddingWidth;
    }

    @Override
    public HighLight.Shape getShape() {
        return this.shape;
    }

    @Override
    public HighlightOptions getOptions() {
        return this.options;
    }

    @Override
    public RectF getHighlightRect(View targetView) {
        // Ignores the view argument and returns the stored RectF itself, so later changes that its
        // owner makes to that RectF show through here.
        return this.rect;
    }

    @Override
    public int getPadding() {
        return this.padding;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override
    public float getRadius() {
        // Half of the shorter side: for a 200 by 80 rect, min(100, 40) gives 40.
        return Math.min(this.rect.width() / 2.0F, this.rect.height() / 2.0F);
    }
}
