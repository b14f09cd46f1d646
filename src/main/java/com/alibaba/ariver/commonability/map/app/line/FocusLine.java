/*
 * Keeps a sliding window of the most recent points and returns their arithmetic mean as a smoothed
 * position. addPoint updates running latitude and longitude sums in step with the list, dropping
 * the oldest point once the window grows past maxCount, and getCenter divides those sums by the
 * current count.
 */
package com.alibaba.ariver.commonability.map.app.line;

import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来计算移动中的点的位置的类
 */
public class FocusLine {
    /**
     * 以下两个变量为点的经度和纬度之和
     */
    private double latSum;
    private double lngSum;
    /**
     * 参与计算用的最大点数
     */
    private int maxCount;
    /**
     * 最近的未过时的点集合
     */
    private List<RVLatLng> points;

    public FocusLine(int maxCount) {
        // Any capacity of one or less, zero and negatives included, is clamped to 1, so the window
        // always keeps at least the newest point.
        if (maxCount <= 1) {
            maxCount = 1;
        }
        this.maxCount = maxCount;
        this.points = new ArrayList<RVLatLng>();
    }

    public void addPoint (RVLatLng point) {
        if (point == null) {
            return;
        }
        /**
         * 点数加上一个点
         */
        latSum += point.getLatitude();
        lngSum += point.getLongitude();
        points.add(point);

        // At most one point is evicted per call, which is enough because each call adds only one.
        if (points.size() > maxCount) {
            RVLatLng formerPoint = points.get(0);
            /**
             * 点数减一个点
             */
            latSum -= formerPoint.getLatitude();
            lngSum -= formerPoint.getLongitude();
            points.remove(0);
        }
    }

    /**
     * 取算术平均数
     */
    public RVLatLng getCenter () {
        int count = points.size();
        if (count == 0) {
            return null;
        }
        return new RVLatLng(points.get(0),
                latSum / count,
                lngSum / count);
    }
}
