/** Stand-in for the uikit widget library's RoundFeature: draws its host as a circle, or with rounded corners once a radius is set. */
package com.taobao.uikit.feature.features;

public class RoundFeature extends ClipFeature {
    public void setRadius(float radius) {
        shape = ROUND_RECT;
        setAllRadii(radius, radius, radius, radius);
    }

    public void setRadiusX(float radius) {
        setRadius(radius);
    }

    public void setRadiusY(float radius) {
        setRadius(radius);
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
