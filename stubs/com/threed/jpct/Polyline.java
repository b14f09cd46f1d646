/** Stand-in for the jPCT 3D engine's Polyline: a line through points in a colour and width; not drawn here. */
package com.threed.jpct;

public class Polyline {
    private SimpleVector[] points;
    private final RGBColor color;
    private float width = 1f;

    public Polyline(SimpleVector[] points, RGBColor color) {
        this.points = points.clone();
        this.color = color;
    }

    public void update(SimpleVector[] points) {
        this.points = points.clone();
    }

    public SimpleVector[] getPoints() {
        return points.clone();
    }

    public RGBColor getColor() {
        return color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }
}
