/*
 * setPolylines clears the kept lines and passes the list to addPolylines with route false.
 * addPolylines draws up to two map lines for each usable entry, a border and the line itself, and
 * starts an icon load for the line. It returns the drawn lines grouped per entry, and
 * collectPolylines flattens those groups. Only non-route lines enter the shared polylines list,
 * which clearPolylines empties.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.data.Polyline;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolylineOptions;
import com.alibaba.ariver.zebra.ZebraLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's "polyline" list. A line with a border is drawn as two map lines: the wider border
 * under the line itself.
 */
public class PolylineController extends H5MapController {
    /**
     * Holds only lines drawn with route false, borders included; route lines are never stored
     * here.
     */
    private final List<RVPolyline> polylines = new CopyOnWriteArrayList<>();

    public PolylineController(H5MapContainer container) {
        super(container);
    }

    public void clearPolylines() {
        for (RVPolyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    public void setPolylines(RVAMap map, List<Polyline> lines) {
        clearPolylines();
        // A null list only clears.
        if (lines != null) {
            addPolylines(map, lines, false);
        }
    }

    /**
     * Draws each line and returns, per line, the map lines drawn for it. Route lines (route true)
     * belong to the caller, which removes them; others are removed by the next setPolylines.
     */
    public List<List<RVPolyline>> addPolylines(RVAMap map, List<Polyline> lines, boolean route) {
        List<List<RVPolyline>> result = new ArrayList<>();
        for (Polyline line : lines) {
            // Lines with fewer than two points get no group in the result, so result positions
            // need not match input positions: with three lines where the second has one point, the
            // result has two groups.
            if (line == null || line.points == null || line.points.size() < 2) {
                continue;
            }
            List<RVLatLng> points = new ArrayList<>();
            for (Point point : line.points) {
                points.add(point.getLatLng(map));
            }
            List<RVPolyline> drawn = new ArrayList<>(2);
            // A missing or non-positive width falls back to 2 dp before conversion to pixels.
            float width = (float) container.metricsController.dipToPx(line.width > 0 ? line.width : 2);
            // A border needs both a positive width and a colour. It is the line width plus twice
            // the border width, so the border shows on each side: a 4 px line with a 1 px border
            // gives 6 px. Its z-index is 0.5 lower, so it is drawn under the line.
            if (line.borderWidth > 0 && !TextUtils.isEmpty(line.borderColor)) {
                RVPolylineOptions border = new RVPolylineOptions(map).setPoints(points)
                        .setColor(H5MapUtils.parseColor(line.borderColor))
                        .setWidth(width + 2 * (float) container.metricsController.dipToPx(line.borderWidth))
                        .setZIndex(line.zIndex - 0.5f);
                add(map.addPolyline(border), drawn);
            }
            RVPolylineOptions options = new RVPolylineOptions(map).setPoints(points).setWidth(width)
                    .setZIndex(line.zIndex);
            // A non-empty colorList replaces the single colour; each entry goes through
            // parseColor.
            if (line.colorList != null && !line.colorList.isEmpty()) {
                List<Integer> colors = new ArrayList<>();
                for (String color : line.colorList) {
                    colors.add(H5MapUtils.parseColor(color));
                }
                options.setColors(colors);
            } else {
                options.setColor(H5MapUtils.parseColor(line.color));
            }
            final RVPolyline polyline = map.addPolyline(options);
            add(polyline, drawn);
            // The icon is loaded only for a line the map created; the callback ignores a null
            // bitmap.
            if (polyline != null && !TextUtils.isEmpty(line.iconPath)) {
                final RVAMap aMap = map;
                container.resourceLoader.loadImage(line.iconPath, new ZebraLoader.OnLoadImageCallback() {
                    @Override
                    public void onLoadImage(Bitmap bitmap) {
                        if (bitmap != null) {
                            polyline.setIcon(RVBitmapDescriptorFactory.fromBitmap(aMap, bitmap));
                        }
                    }
                });
            }
            // Route lines are not kept, so the next setPolylines leaves them on the map.
            if (!route) {
                polylines.addAll(drawn);
            }
            // A group can be empty when the map returned null for both lines; it is still added.
            result.add(drawn);
        }
        return result;
    }

    /**
     * Flattens groups in order, so within a line the border comes before the line itself.
     */
    public List<RVPolyline> collectPolylines(List<List<RVPolyline>> drawn) {
        List<RVPolyline> result = new ArrayList<>();
        for (List<RVPolyline> lines : drawn) {
            result.addAll(lines);
        }
        return result;
    }

    /**
     * Drops null results from addPolyline so groups hold only drawn lines.
     */
    private static void add(RVPolyline polyline, List<RVPolyline> drawn) {
        if (polyline != null) {
            drawn.add(polyline);
        }
    }
}
