/** Stand-in for the uikit widget library's ImageShapeFeature: draws its host as a circle (shape 0) or a rounded rectangle (shape 1), with an optional stroke. */
package com.taobao.uikit.feature.features;

public class ImageShapeFeature extends ClipFeature {
    public void setShape(int shape) {
        this.shape = shape;
        if (mHost != null) mHost.invalidate();
    }

    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setAllRadii(leftTop, rightTop, rightBottom, leftBottom);
    }

    public void setStrokeEnable(boolean enable) {
        strokeEnable = enable;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }
}
