package com.amap.api.maps.model.animation;

/**
 * Stand-in for the map engine's scale animation: scales its marker from one size to another
 * (x start, x end, y start, y end).
 */
public class ScaleAnimation extends Animation {

    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
    }
}
