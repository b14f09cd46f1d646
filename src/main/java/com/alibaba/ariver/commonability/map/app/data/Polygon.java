package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

/**
 * An area of the page's "polygon" list.
 */
public class Polygon {
    public List<Point> points;
    public String color;
    public String fillColor;
    public float width;
    public int zIndex;
}
