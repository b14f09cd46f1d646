package com.alibaba.ariver.commonability.map.app.data;

/**
 * Margins in dp kept free around included points.
 */
public class IncludePadding {
    public double left;
    public double right;
    public double top;
    public double bottom;
}
