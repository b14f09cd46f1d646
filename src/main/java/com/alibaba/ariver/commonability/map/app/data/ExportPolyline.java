package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

/**
 * The line up to a target distance (calculateDistance's "targetPolylines"), as points or as WKT.
 */
public class ExportPolyline {
    public int index;
    public double targetDistance;
    public String wktPoints;
    public List<Point> points;
}
