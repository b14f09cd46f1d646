package com.alibaba.ariver.commonability.map.app.data;

/**
 * A point found at a target distance along a line (calculateDistance's "targetPoints").
 */
public class ExportPoint {
    public int index;
    public double targetDistance;
    public int targetLineIndex;
    public double latitude;
    public double longitude;
}
