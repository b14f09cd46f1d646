/*
 * Walks a polyline from a starting vertex index by a given distance and records the vertices
 * passed plus an interpolated end point. The Builder fills the fields and build() runs compute()
 * once, so callers read endIndex, segmentPoints and remainder from the returned object. The
 * distance to cover counts from the start vertex and adds length, the part of the current edge
 * already covered.
 */
package com.alibaba.ariver.commonability.map.app.line;

import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来计算折线上的一个线段的位置的类
 */
public class LineSegment {
    /**
     * 线段起点在参数点集合points里的序号
     */
    public int startIndex;
    /**
     * 线段终点的序号
     */
    public int endIndex;
    /**
     * 起点之后已经走过的距离
     */
    public double length;
    /**
     * 输入的由经纬度组成的点集合
     */
    public List<RVLatLng> points;
    public List<RVLatLng> segmentPoints;
    /**
     * 本次前进的距离
     */
    public double startDistance;
    /**
     * 最后一段的长度
     */
    public double remainder;

    public LineSegment compute() {
        segmentPoints = new ArrayList<RVLatLng>();
        if (startIndex <= 0) {
            startIndex = 0;
        }
        endIndex = startIndex;

        if (points == null) {
            return this;
        }
        int len = points.size();
        if (len == 0) {
            return this;
        }
        // With a single point or no forward distance the result is the list's first point, not the
        // point at startIndex.
        if (len == 1 || startDistance <= 0) {
            segmentPoints.add(points.get(0));
            return this;
        }

        double todoLen = startDistance + length;
        RVLatLng pointStart;
        RVLatLng pointEnd;
        double dis;
        for (int i = startIndex; i < len; i++) {
            pointStart = points.get(i);
            segmentPoints.add(pointStart);
            // Reaching the last vertex stops the walk there, so any distance beyond the polyline's
            // end is dropped and remainder stays 0.
            if (todoLen <= 0 || i == len - 1) {
                return this;
            }
            pointEnd = points.get(i + 1);
            dis = RVAMapUtils.calculateLineDistance(pointStart, pointEnd);
            if (todoLen < dis) {
                /**
                 * 线段终点的序号为最后一个不到todoLen的点的序号
                 */
                remainder = todoLen;
                segmentPoints.add(H5MapUtils.interpolate(pointStart, pointEnd, todoLen));
                return this;
            }
            todoLen -= dis;
            endIndex++;
        }
        return this;
    }

    private LineSegment() {

    }

    public static final class Builder {

        private LineSegment segment;

        public Builder() {
            segment = new LineSegment();
        }

        public Builder setPoints(List<RVLatLng> points) {
            segment.points = points;
            return this;
        }

        public Builder setStartDistance(double startDistance) {
            segment.startDistance = startDistance;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            segment.startIndex = startIndex;
            return this;
        }

        public Builder setLength(double length) {
            segment.length = length;
            return this;
        }

        public LineSegment build() {
            LineSegment constructed = segment;
            constructed.compute();
            return constructed;
        }
    }
}
