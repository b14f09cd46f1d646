package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

/**
 * Parameters of the calculateDistance call. Type 1 means WKT for the request (wktPoints) or the
 * response.
 */
public class CalculateDistance {
    public List<Point> points;
    public String wktPoints;
    public int requestType;
    public int responseType;
    public boolean exportTotalDistance;
    public boolean exportPolylines;
    public List<Double> targetDistances;
}
