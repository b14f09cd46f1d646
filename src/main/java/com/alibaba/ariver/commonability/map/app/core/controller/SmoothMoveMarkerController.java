/*
 * Drives smoothMoveMarker animations. move checks the map, the marker and the points, then builds
 * a frame callback that places the marker along the path according to elapsed time. The callback
 * is stored in moves under its marker id and started on the container's SyncAnimationController.
 * On every frame the callback first checks that it is still the stored entry for its marker, so a
 * later move of the same id makes the older callback end itself on its next frame. onDestroy takes
 * every stored callback off the shared clock.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.line.MovableLine;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * smoothMoveMarker: moves the marker markerId along points at an even speed in duration ms
 * (default 5000), answering the call when it arrives. A new move of the same marker stops the
 * running one.
 */
public class SmoothMoveMarkerController extends H5MapController {
    /**
     * The current move per marker id; a frame callback keeps going only while it is the value
     * stored under its own marker's id.
     */
    private final Map<String, SyncAnimationController.FrameCallback> moves = new ConcurrentHashMap<>();

    public SmoothMoveMarkerController(H5MapContainer container) {
        super(container);
    }

    public void move(JSONObject param, final H5JsCallback callback) {
        RVAMap map = container.getAMap();
        if (map == null) {
            callback.fail(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // A missing points array gives an empty list, so it fails below like an unknown markerId
        // or a marker whose native marker is not yet made.
        final String markerId = param.getString("markerId");
        final H5MapMarker mapMarker = container.markerController.findMarker(markerId);
        final List<RVLatLng> points = toLatLngs(map, param.getJSONArray("points"));
        if (mapMarker == null || mapMarker.marker == null || points.size() < 2) {
            callback.fail(BridgeResponse.INVALID_PARAM);
            return;
        }
        // A duration of 0 or below becomes 1 ms, so the elapsed/duration ratio in onFrame stays
        // finite; an absent key means 5000 ms.
        final long duration = param.containsKey("duration") ? Math.max(1, param.getLongValue("duration")) : 5000;
        final double total = H5MapUtils.totalDistance(points);
        final MovableLine line = new MovableLine(points);
        // Puts the marker on the first point at once, before any frame runs.
        mapMarker.marker.setPosition(points.get(0));
        SyncAnimationController.FrameCallback move = new SyncAnimationController.FrameCallback() {
            // The distance already fed to line, so each frame advances it only by the new part.
            double travelled;

            @Override
            public boolean onFrame(long elapsed) {
                // Superseded by a newer move of this marker: returning false drops it from the
                // clock, and its page callback is not answered.
                if (moves.get(markerId) != this) {
                    return false;
                }
                // The target grows linearly with time and caps at total: with total 1000 m,
                // duration 5000 and elapsed 1250, target is 250 m, and advance gets 250 minus what
                // earlier frames covered.
                double target = total * Math.min(1.0, (double) elapsed / duration);
                line.advance(target - travelled);
                travelled = target;
                List<RVLatLng> path = line.getPath();
                // The walked path's last point is the marker's current place.
                if (!path.isEmpty()) {
                    mapMarker.marker.setPosition(path.get(path.size() - 1));
                }
                // On the last frame the marker snaps exactly to the final point, the entry is
                // cleared and the page is answered once.
                if (elapsed >= duration) {
                    mapMarker.marker.setPosition(points.get(points.size() - 1));
                    moves.remove(markerId);
                    callback.complete();
                    return false;
                }
                return true;
            }
        };
        // Storing before starting replaces any older move of this marker, which then stops itself
        // on its next frame.
        moves.put(markerId, move);
        container.syncAnimationController.start(move);
    }

    /**
     * Shared with SmoothMovePolylineController; null entries are skipped and a null array gives an
     * empty list.
     */
    static List<RVLatLng> toLatLngs(RVAMap map, JSONArray array) {
        List<RVLatLng> points = new ArrayList<>();
        if (array == null) {
            return points;
        }
        for (Point point : array.toJavaList(Point.class)) {
            if (point != null) {
                points.add(point.getLatLng(map));
            }
        }
        return points;
    }

    /**
     * Stopped moves are not answered to the page.
     */
    public void onDestroy() {
        for (SyncAnimationController.FrameCallback move : moves.values()) {
            container.syncAnimationController.remove(move);
        }
        moves.clear();
    }
}
