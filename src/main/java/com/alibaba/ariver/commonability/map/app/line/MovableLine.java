/*
 * Tracks progress along a polyline of RVLatLng points. advance asks LineSegment for the points
 * reached from the saved index and remainder, rebuilds path from the original points already
 * passed plus those new points, and adds the step to totalLength. getTailPoints trims that path by
 * distance measured back from its end. getProjectedPath previews the next segment without changing
 * any state. Because lastIndex and lastRemainder are shared, a projection reflects only the
 * advance calls made before it.
 */
package com.alibaba.ariver.commonability.map.app.line;

import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来计算折线上一段的位置，每次计算时从上一次的结果继续。
 */
public class MovableLine {
    private List<RVLatLng> points;
    private double totalLength;
    private List<RVLatLng> path;
    /**
     * Resume position for the next segment; it only moves forward, since advance keeps the old
     * value when a segment ends at a lower index.
     */
    private int lastIndex = 0;
    private double lastRemainder = 0;
    /**
     * Used as a set: values are always null and only keys matter. It holds original points already
     * passed, so interpolated points in path can be told apart from them.
     */
    private Map<RVLatLng, Object> visitedPoints;

    public MovableLine(List<RVLatLng> points) {
        visitedPoints = new HashMap<RVLatLng, Object>();
        this.path = new ArrayList<RVLatLng>();
        this.points = points;
    }

    public List<RVLatLng> getPath() {
        return this.path;
    }

    /**
     * 沿折线前进一段距离并更新当前路径
     *
     * @param step 本次移动的距离
     */
    public void advance(double step) {
        if (step <= 0) {
            return;
        }

        LineSegment segment = new LineSegment.Builder()
                .setStartIndex(lastIndex)
                .setLength(this.lastRemainder)
                .setPoints(points)
                .setStartDistance(step)
                .build();

        int index = segment.endIndex;
        List<RVLatLng> segmentPoints = segment.segmentPoints;
        // Interpolated points from earlier calls are never marked visited, so they are dropped
        // here. The final entry is checked as well.
        for (int i = path.size() - 1; i >= 0; i--) {
            if (!visitedPoints.containsKey(path.get(i))) {
                path.remove(i);
            }
        }
        int len = path.size();
        // Compares by reference: if the segment starts with the same object that path ends with,
        // that copy is dropped so it is not appended twice.
        if (len != 0 && segmentPoints.size() != 0 && path.get(len - 1) == segmentPoints.get(0)) {
            path.remove(len - 1);
        }
        path.addAll(segmentPoints);
        totalLength += step;

        int pointLen = points.size();
        // Marks each original point from the old index through the new end index as visited,
        // stopping at the list size.
        for (int i = this.lastIndex; i <= index && i < pointLen; i++) {
            visitedPoints.put(points.get(i), null);
        }
        if (this.lastIndex <= index) {
            this.lastIndex = index;
            this.lastRemainder = segment.remainder;
        }
    }

    /**
     * @param step 目前前进的距离
     * @return 路径上从起点前进step距离以内的轨迹点
     */
    public List<RVLatLng> getTailPoints(double step) {
        List<RVLatLng> segmentPoints = new ArrayList<RVLatLng>();
        if (totalLength == 0 || path.size() == 0) {
            return segmentPoints;
        }
        if (step >= totalLength) {
            segmentPoints.addAll(path);
            return segmentPoints;
        }

        // Distance to shed from the end of path. For example, with totalLength 100 and step 30, 70
        // is removed by walking the edges backwards.
        double length = totalLength - step;
        double dis;
        RVLatLng pointA;
        RVLatLng pointB;
        int index = 0;
        RVLatLng lastInsertPoint = null;
        for (int i = path.size() - 1; i >= 0; i--) {
            index = i;
            if (length <= 0 || i == 0) {
                break;
            }
            pointB = path.get(i);
            pointA = path.get(i - 1);
            dis = RVAMapUtils.calculateLineDistance(pointB, pointA);
            // On the edge where the remaining length runs out, a cut point is interpolated from
            // pointB toward pointA. The next pass then breaks, leaving index at pointA, so the
            // result keeps pointA and ends with the cut point.
            if (length < dis) {
                lastInsertPoint = H5MapUtils.interpolate(pointB, pointA, length);
            }
            length -= dis;
        }
        segmentPoints.addAll(path.subList(0, index + 1));
        if (lastInsertPoint != null) {
            segmentPoints.add(lastInsertPoint);
        }
        return segmentPoints;
    }

    /**
     * 计算预测位置
     */
    public List<RVLatLng> getProjectedPath(double step) {
        // Same builder inputs as advance, but nothing is stored, so lastIndex, path and
        // visitedPoints stay unchanged.
        LineSegment segment = new LineSegment.Builder()
                .setStartIndex(this.lastIndex)
                .setLength(this.lastRemainder)
                .setPoints(points)
                .setStartDistance(step)
                .build();
        List<RVLatLng> results = new ArrayList<RVLatLng>();
        results.addAll(this.path);
        results.addAll(segment.segmentPoints);
        return results;
    }
}
