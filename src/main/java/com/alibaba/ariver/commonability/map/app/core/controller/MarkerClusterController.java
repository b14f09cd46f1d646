/*
 * Groups the container's markers that lie close together on the screen into one numbered cluster
 * marker. setClusterOptions stores enable and gridSize, then recomputes the clusters.
 * updateClusters first undoes the previous pass, then projects every added, visible marker to
 * screen pixels and groups the markers with GridDistance. For each group of two or more, it hides
 * the members and adds a count marker. clusterMarkers and hiddenMarkers record what the last pass
 * changed, so that the next pass or onDestroy can reverse it.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.marker.grid.Cell;
import com.alibaba.ariver.commonability.map.app.marker.grid.GridDistance;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's "markerCluster" ({enable, gridSize} in dp, 60 by default): markers lying within
 * gridSize of one another on the screen are hidden and one marker showing their count stands at
 * the first of them. Worked out again after each camera change.
 */
public class MarkerClusterController extends H5MapController {
    private boolean enabled;
    /**
     * Kept across calls: options without gridSize leave the previous value in place.
     */
    private double gridSize = 60;
    private final List<RVMarker> clusterMarkers = new ArrayList<>();
    private final List<H5MapMarker> hiddenMarkers = new ArrayList<>();

    public MarkerClusterController(H5MapContainer container) {
        super(container);
    }

    public void setClusterOptions(JSONObject options) {
        // enable defaults to false, so null options or a missing key turn clustering off, and
        // updateClusters then only clears the old clusters.
        enabled = options != null && options.getBooleanValue("enable");
        if (options != null && options.containsKey("gridSize")) {
            gridSize = options.getDoubleValue("gridSize");
        }
        updateClusters();
    }

    private void clearClusters() {
        for (RVMarker marker : clusterMarkers) {
            marker.remove();
        }
        clusterMarkers.clear();
        // Shows again only the markers this controller hid; setVisible still leaves a collided
        // marker hidden, because update combines both flags.
        for (H5MapMarker marker : hiddenMarkers) {
            marker.setVisible(true);
        }
        hiddenMarkers.clear();
    }

    public void updateClusters() {
        clearClusters();
        RVAMap map = container.getAMap();
        Context context = container.getContext();
        if (!enabled || map == null || context == null) {
            return;
        }
        try {
            RVProjection projection = map.getProjection();
            List<Cell> cells = new ArrayList<>();
            for (H5MapMarker marker : container.markerController.markers.values()) {
                // Markers hidden by the page are skipped, while markers hidden by the previous
                // pass are counted again, because clearClusters has already shown them.
                if (marker.isAdded() && marker.isVisible() && marker.getPosition() != null) {
                    marker.screenLocation = projection.toScreenLocation(marker.getPosition());
                    cells.add(new Cell(marker));
                }
            }
            // Converted from dp to pixels so that it matches the projected screen locations of the
            // markers.
            int distance = (int) container.metricsController.dipToPx(gridSize);
            for (Cell group : GridDistance.groupNearbyCells(cells, distance)) {
                // Only groups with no own target, a refer cell and at least two children become
                // clusters; for example, a group with 3 children hides 3 markers and adds one
                // marker labelled 3.
                if (group.target != null || group.refer == null || group.children.size() < 2) {
                    continue;
                }
                for (Cell child : group.children) {
                    H5MapMarker marker = (H5MapMarker) child.target;
                    marker.setVisible(false);
                    hiddenMarkers.add(marker);
                }
                H5MapMarker refer = (H5MapMarker) group.refer.target;
                Bitmap icon = H5MapUtils.createMarkerIcon(context, String.valueOf(group.children.size()), "#FFFFFF", null);
                RVMarker cluster = map.addMarker(new RVMarkerOptions(map).setPosition(refer.getPosition())
                        .setIcon(RVBitmapDescriptorFactory.fromBitmap(map, icon)));
                if (cluster != null) {
                    clusterMarkers.add(cluster);
                }
            }
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
        }
    }

    /**
     * enabled is cleared first, so no later updateClusters call rebuilds clusters until
     * setClusterOptions turns clustering on again.
     */
    public void onDestroy() {
        enabled = false;
        clearClusters();
    }
}
