package com.talvario.android.designerbusiness.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A highlight around a view of the screen, measured where the view stands when the guide draws.
 */
public class HighlightView implements HighLight {

    private final View targetView;
    private final HighLight.Shape shape;
    private final int padding;
    private final int round;
    private HighlightOptions options;

    public HighlightView(@NonNull View targetView, @NonNull HighLight.Shape shape, int padding, int round) {
        this.targetView = targetView;
        this.shape = shape;
        this.padding = padding;
        this.round = round;
    }

    @Override
    public HighLight.Shape getShape() {
        return shape;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    /**
     * The target's bounds in the coordinates of the given (guide) view, grown by the padding.
     */
    @Override
    public RectF getHighlightRect(View view) {
        int[] target = new int[2];
        targetView.getLocationInWindow(target);
        int[] origin = new int[2];
        if (view != null) {
            view.getLocationInWindow(origin);
        }
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left - padding, top - padding,
                left + targetView.getWidth() + padding, top + targetView.getHeight() + padding);
    }

    @Override
    public int getPadding() {
        return padding;
    }

    /**
     * A circle reaches the farther side; other shapes use the corner radius given.
     */
    @Override
    public float getRadius() {
        if (shape == HighLight.Shape.CIRCLE) {
            return Math.max(targetView.getWidth() / 2f, targetView.getHeight() / 2f) + padding;
        }
        return round;
    }
}
