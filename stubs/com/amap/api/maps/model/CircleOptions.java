package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's circle options: centre, radius in metres, fill and stroke colours
 * and stroke width of a new circle.
 */
public class CircleOptions {

    LatLng center;
    double radius;
    int fillColor;
    int strokeColor = 0xFF000000;
    float strokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
