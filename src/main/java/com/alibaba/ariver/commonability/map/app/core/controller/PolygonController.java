/*
 * setPolygons removes the polygons drawn by the previous call, then builds options for each usable
 * entry: its points in order, stroke and fill colours through parseColor, and stroke width
 * converted from dp. Every polygon the map returns is kept so the next call or clearPolygons can
 * remove it.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.data.Polygon;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygonOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's "polygon" list: areas with a stroke colour and width (dp) and a fill colour.
 */
public class PolygonController extends H5MapController {
    /**
     * Holds only polygons this controller drew and the map returned; these are the only ones
     * clearPolygons removes.
     */
    private final List<RVPolygon> polygons = new CopyOnWriteArrayList<>();

    public PolygonController(H5MapContainer container) {
        super(container);
    }

    public void clearPolygons() {
        for (RVPolygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }

    /**
     * Replaces every polygon; entries with fewer than three points are skipped.
     */
    public void setPolygons(RVAMap map, List<Polygon> data) {
        // Clears first, so null data still leaves no polygons.
        clearPolygons();
        if (data == null) {
            return;
        }
        for (Polygon item : data) {
            if (item == null || item.points == null || item.points.size() < 3) {
                continue;
            }
            RVPolygonOptions options = new RVPolygonOptions(map);
            for (Point point : item.points) {
                // Points are added in the order the page gave them.
                options.addPoint(point.getLatLng(map));
            }
            options.setStrokeColor(H5MapUtils.parseColor(item.color));
            options.setFillColor(H5MapUtils.parseColor(item.fillColor));
            // The width is given in dp and is converted to pixels here.
            options.setStrokeWidth((float) container.metricsController.dipToPx(item.width));
            RVPolygon polygon = map.addPolygon(options);
            // A null result from the map is not kept, so clearPolygons never calls remove on null.
            if (polygon != null) {
                polygons.add(polygon);
            }
        }
    }
}
