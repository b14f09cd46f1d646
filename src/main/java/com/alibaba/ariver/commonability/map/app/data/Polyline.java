package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

/**
 * A line of the page's "polyline" list. colorList holds one colour per segment (the segment ending
 * at the point of the same index); without it the whole line takes color.
 */
public class Polyline {
    public List<Point> points;
    public String color;
    public List<String> colorList;
    public float width;
    public boolean dottedLine;
    public String iconPath;
    public float iconWidth;
    public String borderColor;
    public float borderWidth;
    public int zIndex;
}
