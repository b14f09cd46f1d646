/*
 * Runs one growing polyline at a time. move checks the points and calls stop, which clears the
 * previous line and animation. It then adds a line at the first point and runs a frame callback on
 * the container's SyncAnimationController that extends the line along a MovableLine as time
 * passes. polyline and running hold the single current line and animation, and a frame callback
 * that is no longer running ends itself. The finished line stays on the map until stop runs again.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.line.MovableLine;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolylineOptions;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * smoothMovePolyline: draws a line along points that grows from the first to the last in duration
 * ms (default 5000), with color and width (dp), answering the call when it is whole. The line
 * stays until the next move or destroy.
 */
public class SmoothMovePolylineController extends H5MapController {
    /**
     * The latest move's line; it outlives its animation.
     */
    private RVPolyline polyline;
    /**
     * The current frame callback, null once it has finished or been stopped; onFrame compares
     * against it by identity.
     */
    private SyncAnimationController.FrameCallback running;

    public SmoothMovePolylineController(H5MapContainer container) {
        super(container);
    }

    public void move(JSONObject param, final H5JsCallback callback) {
        RVAMap map = container.getAMap();
        if (map == null) {
            callback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        final List<RVLatLng> points = SmoothMoveMarkerController.toLatLngs(map, param.getJSONArray("points"));
        if (points.size() < 2) {
            callback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }
        // Runs only after the checks above, so a rejected call leaves the previous line on the
        // map.
        stop();
        // As in the marker move, 0 or below becomes 1 ms and an absent key means 5000 ms.
        final long duration = param.containsKey("duration") ? Math.max(1, param.getLongValue("duration")) : 5000;
        // The width is in dp, with 2 when absent, and is converted to pixels below.
        double width = param.containsKey("width") ? param.getDoubleValue("width") : 2;
        // Two copies of the first point: a line of zero length that the frames replace as it
        // grows.
        List<RVLatLng> start = new ArrayList<>();
        start.add(points.get(0));
        start.add(points.get(0));
        final RVPolyline line = map.addPolyline(new RVPolylineOptions(map).setPoints(start)
                .setColor(H5MapUtils.parseColor(param.getString("color")))
                .setWidth((float) container.metricsController.dipToPx(width))
                .setZIndex(param.getFloatValue("zIndex")));
        // When the map gives no line, nothing is stored and the call fails.
        if (line == null) {
            callback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        polyline = line;
        final double total = H5MapUtils.totalDistance(points);
        final MovableLine movable = new MovableLine(points);
        running = new SyncAnimationController.FrameCallback() {
            double travelled;

            @Override
            public boolean onFrame(long elapsed) {
                // Replaced or stopped: end without answering the page.
                if (running != this) {
                    return false;
                }
                // Linear in time and capped at total: with total 600 m, duration 3000 and elapsed
                // 1000, target is 200 m.
                double target = total * Math.min(1.0, (double) elapsed / duration);
                movable.advance(target - travelled);
                travelled = target;
                // The finished line is set to the exact input points rather than the walked path.
                if (elapsed >= duration) {
                    line.setPoints(points);
                    running = null;
                    callback.complete();
                    return false;
                }
                // Frames whose walked path has fewer than two points leave the line as it is; the
                // line gets a copy of the path.
                if (movable.getPath().size() >= 2) {
                    line.setPoints(new ArrayList<>(movable.getPath()));
                }
                return true;
            }
        };
        container.syncAnimationController.start(running);
    }

    /**
     * Takes the animation off the clock without answering its callback, then removes the drawn
     * line.
     */
    private void stop() {
        if (running != null) {
            container.syncAnimationController.remove(running);
            running = null;
        }
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    public void onDestroy() {
        stop();
    }
}
