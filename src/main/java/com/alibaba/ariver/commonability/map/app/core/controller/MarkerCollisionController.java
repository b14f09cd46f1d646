/*
 * Works out which map markers overlap on screen and keeps the set of overlapped ("collided")
 * markers between camera changes. updateCollision is the entry point: it returns early when
 * collision is disabled, the map is destroyed or the config does not support it, and otherwise
 * runs doCollisionMarkers. That method asks computeCollisionMarkers for the current collided set
 * and compares it with the previous one in collisionMarkers. collisionEnabled starts false and is
 * set by refreshCollisionEnabled from the markers' own hasCollision flags.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import com.alibaba.ariver.commonability.map.app.marker.grid.Cell;
import com.alibaba.ariver.commonability.map.app.marker.grid.CellTarget;
import com.alibaba.ariver.commonability.map.app.marker.grid.GridDistance;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarkerCollisionController extends H5MapController {

    /**
     * Ids of the markers found collided in the last pass, mapped to the markers;
     * doCollisionMarkers replaces the whole content after each pass.
     */
    protected ConcurrentHashMap<String, H5MapMarker> collisionMarkers = new ConcurrentHashMap();
    /**
     * Gate checked first by updateCollision; it stays false until refreshCollisionEnabled finds a
     * marker with hasCollision.
     */
    protected boolean collisionEnabled;

    public MarkerCollisionController(H5MapContainer container) {
        super(container);
    }

    /**
     * Returns id to marker for every marker that lost a collision; the map is empty when no
     * MarkerCollision config or no context exists. As side effects it stores each candidate's
     * screen location and sets the collided flag on grouped markers.
     */
    private Map<String, H5MapMarker> computeCollisionMarkers(RVProjection projection) {
        Map<String, H5MapMarker> result = new HashMap<>();
        final MarkerCollision mc = container.renderController.getMarkerCollision();
        if (mc == null) {
            return result;
        }
        if (container.getContext() == null) {
            return result;
        }
        List<Cell> list = new ArrayList<>();
        for (Map.Entry<String, H5MapMarker> entry : container.markerController.markers.entrySet()) {
            H5MapMarker marker = entry.getValue();
            if (marker.isAdded()) {
                if (marker.isVisible()) {
                    if (!marker.isExcludedFromCollision()) {
                        // Only added, visible, non-excluded markers get a screen point and a Cell,
                        // so hidden or excluded markers never take part in grouping.
                        marker.screenLocation = projection.toScreenLocation(marker.getPosition());
                        list.add(new Cell(marker));
                    }
                }
            }
        }

        // markers with a higher rank come first
        Collections.sort(list, new Comparator<Cell>() {
            @Override
            public int compare(Cell c1, Cell c2) {
                if (c1.target instanceof H5MapMarker && c2.target instanceof H5MapMarker) {
                    H5MapMarker m1 = (H5MapMarker) c1.target;
                    H5MapMarker m2 = (H5MapMarker) c2.target;
                    // Markers without a rank sort after ranked ones; unranked pairs compare equal,
                    // and the stable Collections.sort keeps them in iteration order.
                    boolean hasRank1 = m1.data != null && m1.data.rank != null;
                    boolean hasRank2 = m2.data != null && m2.data.rank != null;
                    if (hasRank1 && hasRank2) {
                        // Arguments are swapped to sort in descending order: with m1 rank 5 and m2
                        // rank 2, 2.compareTo(5) is negative, so m1 comes first.
                        return m2.data.rank.compareTo(m1.data.rank);
                    }
                    if (hasRank1 != hasRank2) {
                        return hasRank1 ? -1 : 1;
                    }
                }
                return 0;
            }
        });
        // The configured distance is in dp and is converted to pixels; the cast to int truncates,
        // so 10.7 px becomes 10.
        double collisionDistance = container.metricsController.dipToPx(mc.collisionDistance);
        List<Cell> r = GridDistance.groupNearbyCellsAlt(list, (int) collisionDistance);
        for (Cell ele : r) {
            // Only group cells are handled here; cells whose target is itself a marker are
            // skipped.
            if (ele.target instanceof H5MapMarker) {
                continue;
            }
            if (ele.refer == null
                    || !(ele.refer.target instanceof H5MapMarker)) {
                RVLogger.w("RVEmbedMapView", "cell refer is not marker");
                continue;
            }
            // The group's refer marker is the one kept, so it is cleared of collision even if it
            // was collided in an earlier pass.
            H5MapMarker referMarker = (H5MapMarker) ele.refer.target;
            referMarker.setCollided(false);
            List<H5MapMarker> collisionList = new ArrayList<>();
            for (Cell child : ele.children) {
                if (!(child.target instanceof H5MapMarker)) {
                    RVLogger.w("RVEmbedMapView", "cell child target is not marker");
                    continue;
                }
                H5MapMarker childMarker = (H5MapMarker) child.target;
                // The refer marker can also appear among the children and must not mark itself as
                // collided.
                if (childMarker == referMarker) {
                    continue;
                }
                childMarker.setCollided(true);
                collisionList.add(childMarker);
                // A child with an empty id is still flagged collided but is left out of the
                // result, so the diff in doCollisionMarkers never tracks it.
                if (!TextUtils.isEmpty(childMarker.id)) {
                    result.put(childMarker.id, childMarker);
                }
            }
        }
        return result;
    }

    /**
     * position and isZoomChanged are only logged; the work uses the map's current projection.
     */
    private void doCollisionMarkers(RVCameraPosition position, boolean isZoomChanged) {
        if (container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "doCollisionMarkers: " + position.target.getLatitude() + "," + position.target.getLongitude() + " " + position.zoom + " " + isZoomChanged);
        }
        RVProjection projection = container.getAMap().getProjection();
        Map<String, H5MapMarker> addMarkers = new HashMap<>();
        Map<String, H5MapMarker> deleteMarkers = new HashMap<>();
        Map<String, H5MapMarker> latestCollisionMarkers = computeCollisionMarkers(projection);
        for (Map.Entry<String, H5MapMarker> entry : container.markerController.markers.entrySet()) {
            String id = entry.getKey();
            H5MapMarker marker = entry.getValue();
            // Newly collided markers go into addMarkers; markers already in the previous set need
            // no change.
            if (latestCollisionMarkers.containsKey(id)) {
                if (!collisionMarkers.containsKey(id)) {
                    addMarkers.put(id, marker);
                }
            } else {
                // A marker that leaves the collided set has its collision info and flag reset
                // before update so it is drawn normally again.
                if (collisionMarkers.containsKey(id)) {
                    deleteMarkers.put(id, marker);
                    marker.setCollisionInfo(null);
                    marker.setCollided(false);
                }
                // Every marker not collided now is updated, not just the ones that changed;
                // collided markers are not updated here.
                marker.update();
            }
        }
        // Clearing and refilling makes the snapshot exactly this pass's result, which the next
        // pass compares against.
        collisionMarkers.clear();
        collisionMarkers.putAll(latestCollisionMarkers);
        RVLogger.d("RVEmbedMapView", "add collision " + addMarkers.size() + " markers and delete collision "
                + deleteMarkers.size() + " markers with total collision " + latestCollisionMarkers.size() + " markers");
    }

    public void updateCollision(RVCameraPosition position, boolean isZoomChanged) {
        if (!collisionEnabled) {
            return;
        }
        RVMapSDKContext aMap = container.getAMap();
        // Nothing is computed for a map that has been destroyed.
        if (aMap != null && aMap.isDestroyed()) {
            return;
        }
        if (!container.configController.isCollisionSupported()) {
            return;
        }
        // Any Throwable from the pass is logged and swallowed, so a collision failure does not
        // reach the caller.
        try {
            doCollisionMarkers(position, isZoomChanged);
        } catch (Throwable t) {
            RVLogger.e("RVEmbedMapView", t);
        }
    }

    public void refreshCollisionEnabled() {
        // Reset first so that removing the last marker with collision turns the feature off; true
        // as soon as one marker has hasCollision.
        collisionEnabled = false;
        if (container.markerController.markers.size() == 0) {
            return;
        }
        for (Map.Entry<String, H5MapMarker> entry : container.markerController.markers.entrySet()) {
            if (entry.getValue().hasCollision()) {
                collisionEnabled = true;
                break;
            }
        }
    }

}
