/*
 * Computes the length of a polyline and, for each requested target distance, the point reached by
 * walking that far along it, optionally with the partial polyline up to that point. Points arrive
 * either as a WKT string or as a plain list. Target distances are sorted while keeping their
 * original indexes, so a single pass over the segments can place them in increasing order. Targets
 * at or beyond the end of the line are pinned to the last point. The work runs off the main thread
 * unless async is false, and the result or an error goes back through the callback.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5WktPointBuilder;
import com.alibaba.ariver.commonability.map.app.data.CalculateDistance;
import com.alibaba.ariver.commonability.map.app.data.ExportPoint;
import com.alibaba.ariver.commonability.map.app.data.ExportPolyline;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.ComparableIndex;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.app.utils.WKT;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CalculateDistanceAPI extends H5MapAPI {

    @Override
    public void handle(final H5MapContainer container, final JSONObject object, final H5JsCallback callback) {
        // async defaults to true when the field is absent.
        boolean async = JSONUtils.getBoolean(object, "async", true);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d("RVEmbedMapView", "calculateDistance begin");
                    final CalculateDistance calculateDistance = JSON.toJavaObject(object, CalculateDistance.class);
                    final List<Point> points;
                    // WKT input takes priority whenever requestType is 1 or wktPoints is
                    // non-empty; otherwise the plain point list is used.
                    if (calculateDistance.requestType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                        points = WKT.parse(calculateDistance.wktPoints, H5WktPointBuilder.INSTANCE);
                    } else {
                        points = calculateDistance.points;
                    }
                    double lineDistance;
                    final JSONObject response = new JSONObject();
                    // Timing stamps are added only when the container's runtime flag is on.
                    if (container.runtimeEnabled) {
                        response.put("mapApiStart", System.currentTimeMillis());
                    }
                    response.put("success", true);
                    // A null or empty point list returns success at once, with distance 0 if it
                    // was requested and no targetPoints at all.
                    final int pointsCount = points == null ? 0 : points.size();
                    if (pointsCount == 0) {
                        if (calculateDistance.exportTotalDistance) {
                            response.put("distance", 0);
                        }
                        callback.sendResult(response);
                        RVLogger.d("RVEmbedMapView", "calculateDistance end");
                        return;
                    }
                    final List<ExportPoint> markers = new ArrayList<ExportPoint>();
                    final List<ExportPolyline> polylines = new ArrayList<ExportPolyline>();

                    // Sorting in ascending order means markers.size() always equals the number of
                    // targets already placed, so it doubles as the index of the next target to
                    // place.
                    List<ComparableIndex<Double>> targetDistances = calculateDistance.targetDistances != null ?
                            ComparableIndex.sortWithIndex(calculateDistance.targetDistances)
                            : new ArrayList<ComparableIndex<Double>>();
                    lineDistance = 0;
                    RVMapSDKContext mContext = new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK());
                    // Segment i runs from point i to point i+1. The loop stops early once every
                    // target is placed, unless the total distance is still needed.
                    for (int i = 0; ((calculateDistance.exportTotalDistance || markers.size() < targetDistances.size()) && i < pointsCount); i++) {
                        // The last point has no following point, so the walk ends there; a single
                        // point gives a total of 0.
                        if (i == pointsCount - 1) {
                            break;
                        }
                        Point start = points.get(i);
                        Point end = points.get(i + 1);
                        double distance = RVAMapUtils.calculateLineDistance(start.getLatLng(mContext), end.getLatLng(mContext));
                        lineDistance += distance;
                        // Each segment places every remaining target that is strictly shorter than
                        // the running total. For example, with segments of 100 m and 50 m and a
                        // target of 120: after segment 0 the total is 100, so the target is not
                        // placed; after segment 1 it is 150, so the marker lies 150-120=30 m back
                        // along segment 1.
                        for (int j = markers.size(), jCount = targetDistances.size(); j < jCount; j++) {
                            ComparableIndex<Double> targetDistance = targetDistances.get(j);
                            double target = targetDistance.value;
                            if (target < lineDistance) {
                                // Moves from the segment's end back toward its start by the
                                // overshoot, the distance walked past the target.
                                RVLatLng markerLatLng = H5MapUtils.interpolate(end.getLatLng(mContext), start.getLatLng(mContext), lineDistance - target);
                                ExportPoint marker = new ExportPoint();
                                marker.targetDistance = target;
                                marker.index = targetDistance.index;
                                marker.targetLineIndex = i;
                                marker.latitude = markerLatLng.getLatitude();
                                marker.longitude = markerLatLng.getLongitude();
                                markers.add(marker);
                                if (calculateDistance.exportPolylines) {
                                    // The exported polyline is every point up to this segment's
                                    // start, followed by the marker point.
                                    List<Point> mPoints = new ArrayList<Point>(points.subList(0, marker.targetLineIndex + 1));
                                    mPoints.add(new Point(marker.latitude, marker.longitude));
                                    ExportPolyline polyline = new ExportPolyline();
                                    polyline.index = targetDistance.index;
                                    polyline.targetDistance = target;
                                    // WKT output is used when responseType is 1 or the input was
                                    // WKT; responseType 0 and any other value both produce a point
                                    // list.
                                    if (calculateDistance.responseType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                        polyline.wktPoints = WKT.toWktString(mPoints);
                                    } else if (calculateDistance.responseType == 0) {
                                        polyline.points = mPoints;
                                    } else {
                                        polyline.points = mPoints;
                                    }
                                    polylines.add(polyline);
                                }
                            }
                        }
                    }
                    // Targets never passed, including one exactly equal to the total length, are
                    // placed on the last point with targetLineIndex pointsCount-1.
                    if (markers.size() != targetDistances.size() && pointsCount != 0) {
                        for (int i = markers.size(), iCount = targetDistances.size(); i < iCount; i++) {
                            ComparableIndex<Double> targetDistance = targetDistances.get(i);
                            double target = targetDistance.value;
                            ExportPoint marker = new ExportPoint();
                            marker.targetDistance = target;
                            marker.index = targetDistance.index;
                            marker.targetLineIndex = pointsCount - 1;
                            marker.latitude = points.get(marker.targetLineIndex).latitude;
                            marker.longitude = points.get(marker.targetLineIndex).longitude;
                            markers.add(marker);
                            if (calculateDistance.exportPolylines) {
                                // Here the polyline is the whole line with its last point repeated
                                // at the end.
                                List<Point> mPoints = new ArrayList<Point>(points.subList(0, marker.targetLineIndex + 1));
                                mPoints.add(new Point(marker.latitude, marker.longitude));
                                ExportPolyline polyline = new ExportPolyline();
                                polyline.index = targetDistance.index;
                                polyline.targetDistance = target;
                                if (calculateDistance.responseType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                    polyline.wktPoints = WKT.toWktString(mPoints);
                                } else if (calculateDistance.responseType == 0) {
                                    polyline.points = mPoints;
                                } else {
                                    polyline.points = mPoints;
                                }
                                polylines.add(polyline);
                            }
                        }
                    }
                    if (calculateDistance.exportTotalDistance) {
                        response.put("distance", lineDistance);
                    }
                    // targetPoints is included whenever targetDistances was supplied, even if that
                    // list is empty.
                    if (calculateDistance.targetDistances != null) {
                        response.put("targetPoints", markers);
                        if (calculateDistance.exportPolylines) {
                            response.put("targetPolylines", polylines);
                        }
                    }
                    if (container.runtimeEnabled) {
                        response.put("mapApiEnd", System.currentTimeMillis());
                    }
                    callback.sendResult(response);
                    RVLogger.d("RVEmbedMapView", "calculateDistance success");
                } catch (Throwable e) {
                    callback.sendError(3, "unknown");
                    RVLogger.e("RVEmbedMapView", e);
                    container.reportController.reportError("calculateDistance", -1, e.getMessage());
                }
            }
        };
        // When async is false, the work runs on the calling thread before handle returns.
        if (async) {
            ExecutorUtils.runNotOnMain(ExecutorType.URGENT, runnable);
        } else {
            runnable.run();
        }
    }
}
