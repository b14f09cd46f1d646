package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

/**
 * Parameters of the includePoints call: the points and the padding list (top, right, bottom, left).
 */
public class IncludePoints {
    public List<Point> points;
    public List<Double> padding;
}
