/*
 * Moves the map camera so that a set of points is in view. A single point only recentres the
 * camera. Several points are folded into a bounds box, and the camera either fits that box with
 * padding or, when the keep-rotate or keep-bearing option is on, receives a full position built
 * from a computed zoom and centre plus values copied from the current camera. Options on a
 * MapCommand override the arguments. Once past the early returns, the render controller is always
 * told that the camera changed.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.util.Pair;

import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.MapCommand;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;

public class IncludePointsController extends H5MapController {

    public IncludePointsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public void setIncludePoints(List<Point> points, IncludePadding padding, boolean moveWithAnim, MapCommand cmd) {
        // Nothing happens for a null or empty list, or when the container has no map yet; the
        // render controller is not notified in those cases.
        if (points == null || points.size() == 0)
            return;
        final RVAMap map = container.getAMap();
        if (map == null)
            return;
        RVCameraUpdate cameraUpdate = null;
        // For one point only the centre is given; padding and the command's options are not
        // consulted.
        if (points.size() == 1) {
            cameraUpdate = RVCameraUpdateFactory.newLatLng(points.get(0).getLatLng(map));
        } else {
            // Both keep options start off and can only be switched on by the command.
            boolean keepBearing = false;
            boolean keepRotate = false;
            // options of the command override the arguments; its padding only when set
            if (cmd != null && cmd.includePoints != null) {
                keepRotate = cmd.includePoints.keepRotate;
                keepBearing = cmd.includePoints.keepBearing;
                moveWithAnim = cmd.includePoints.moveWithAnim;
                if (cmd.includePoints.padding != null) {
                    padding = cmd.includePoints.padding;
                }
            }
            RVLatLngBounds.Builder latLngBoundsBuilder = new RVLatLngBounds.Builder(map);
            for (Point point : points) {
                latLngBoundsBuilder.include(point.getLatLng(map));
            }
            RVLatLngBounds latLngBounds = latLngBoundsBuilder.build();
            // Without padding, a fixed margin of 48 passed through dipToPx is used on every side.
            if (padding == null) {
                boolean needsNewCamera = keepRotate || keepBearing;
                if (needsNewCamera) {
                    float rotate = 0;
                    float bearing = 0;
                    int paddingDp = (int) container.metricsController.dipToPx(48.0);
                    Pair<Float, RVLatLng> zoomAndCenter =
                            map.calculateZoomToSpan(paddingDp, paddingDp, paddingDp, paddingDp,
                                    latLngBounds.getSouthWest(), latLngBounds.getNorthEast());
                    // If no zoom and centre come back, or the map has no current camera position,
                    // cameraUpdate stays null and the plain bounds fit below is used instead,
                    // dropping the keep options.
                    if (zoomAndCenter != null) {
                        RVCameraPosition lastCameraPosition = map.getCameraPosition();
                        if (lastCameraPosition != null) {
                            // Each flag copies one value from the current camera; a flag that is
                            // off leaves its value at 0.
                            if (keepRotate) {
                                rotate = lastCameraPosition.tilt;
                            }
                            if (keepBearing) {
                                bearing = lastCameraPosition.bearing;
                            }
                            // The pair's second element is the centre and its first is the zoom.
                            cameraUpdate = RVCameraUpdateFactory.newCameraPosition(new RVCameraPosition(
                                    zoomAndCenter.second, zoomAndCenter.first, rotate, bearing));
                        }
                    }

                }

                if (cameraUpdate == null) {
                    cameraUpdate = RVCameraUpdateFactory.newLatLngBounds(latLngBounds,
                            (int) container.metricsController.dipToPx(48.0));
                }
            } else {
                // Follows the same logic as the unpadded branch, but each side uses its own
                // padding value, passed through dipToPx and truncated to int in the order left,
                // right, top, bottom; for example, 20.7 becomes 20.
                boolean needsNewCamera = keepRotate || keepBearing;
                if (needsNewCamera) {
                    float rotate = 0;
                    float bearing = 0;
                    Pair<Float, RVLatLng> zoomAndCenter = map.calculateZoomToSpan (
                            (int) container.metricsController.dipToPx(padding.left),
                            (int) container.metricsController.dipToPx(padding.right),
                            (int) container.metricsController.dipToPx(padding.top),
                            (int) container.metricsController.dipToPx(padding.bottom),
                            latLngBounds.getSouthWest(), latLngBounds.getNorthEast());
                    if (zoomAndCenter != null) {
                        RVCameraPosition lastCameraPosition = map.getCameraPosition();
                        if (lastCameraPosition != null) {
                            if (keepRotate) {
                                rotate = lastCameraPosition.tilt;
                            }
                            if (keepBearing) {
                                bearing = lastCameraPosition.bearing;
                            }
                            cameraUpdate = RVCameraUpdateFactory.newCameraPosition(new RVCameraPosition(
                                    zoomAndCenter.second, zoomAndCenter.first, rotate, bearing));
                        }
                    }
                }
                if (cameraUpdate == null) {
                    cameraUpdate = RVCameraUpdateFactory.newLatLngBoundsWithPadding(latLngBounds,
                            (int) container.metricsController.dipToPx(padding.left),
                            (int) container.metricsController.dipToPx(padding.right),
                            (int) container.metricsController.dipToPx(padding.top),
                            (int) container.metricsController.dipToPx(padding.bottom));
                }
            }
        }
        if (cameraUpdate != null) {
            if (moveWithAnim) {
                map.changeCamera(cameraUpdate);
            } else {
                map.moveCamera(cameraUpdate);
            }
        } else {
            RVLogger.e("RVEmbedMapView", "no camera update for include points");
        }
        // Called even when no update was applied, so every call that passes the early returns
        // reports a camera change.
        container.renderController.onCameraChanged();

        RVLogger.d("RVEmbedMapView","setIncludePoints");
    }
}
