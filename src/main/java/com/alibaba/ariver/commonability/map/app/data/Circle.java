package com.alibaba.ariver.commonability.map.app.data;

/**
 * A circle of the page's "circles" list; radius in metres, strokeWidth in dp (-1: none given).
 */
public class Circle {
    public double latitude;
    public double longitude;
    public String color;
    public String fillColor;
    public double radius;
    public double strokeWidth = -1;
}
