/*
 * setMarkers first removes every drawn marker through clearMarkers, then adds one map marker for
 * each non-null entry. Each new marker is wrapped with its data in an H5MapMarker, linked back to
 * that wrapper through setObject, stored under its key in the public markers map, and styled by
 * applyMarker. applyMarker sets the plain properties at once and the icon later, from the image
 * loader's callback. findMarker reads the same map by key.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.zebra.ZebraLoader;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The page's "markers": each is drawn as a map marker and kept by its id (or "#index" without
 * one). A render replaces them all.
 */
public class MarkerController extends H5MapController {
    /**
     * Keys are the marker id, or "#" plus the list index when the id is empty. For example,
     * [{id:"a"}, {id:""}] gives the keys "a" and "#1". A later entry with the same id takes over
     * the key.
     */
    public final Map<String, H5MapMarker> markers = new ConcurrentHashMap<>();

    public MarkerController(H5MapContainer container) {
        super(container);
    }

    /**
     * A newly bound page starts without the markers of an earlier one.
     */
    public void onBind() {
        // Only forgets the entries; unlike clearMarkers it does not remove any marker from the
        // map.
        markers.clear();
    }

    public void clearMarkers() {
        // Removes each drawn marker from the map before the entries are dropped; a wrapper without
        // a map marker is simply dropped.
        for (H5MapMarker mapMarker : markers.values()) {
            if (mapMarker.marker != null) {
                mapMarker.marker.remove();
            }
        }
        markers.clear();
    }

    public void setMarkers(RVAMap map, List<Marker> list) {
        // Clears first, so a null list still leaves the map without markers.
        clearMarkers();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Marker data = list.get(i);
            if (data == null) {
                continue;
            }
            // Only position, anchor and z-index are set at creation; title, rotation, fixed point
            // and icon come from applyMarker.
            RVMarkerOptions options = new RVMarkerOptions(map)
                    .setPosition(new RVLatLng(map, data.latitude, data.longitude))
                    .setAnchor(data.anchorX, data.anchorY)
                    .setZIndex(data.zIndex);
            RVMarker marker = map.addMarker(options);
            // A skipped entry keeps its index unused, so index keys follow list positions: with
            // [null, {id:""}] the one marker is stored as "#1".
            if (marker == null) {
                continue;
            }
            H5MapMarker mapMarker = new H5MapMarker(data, marker);
            // Lets code that holds only the map marker reach its wrapper and data.
            marker.setObject(mapMarker);
            markers.put(!TextUtils.isEmpty(data.id) ? data.id : "#" + i, mapMarker);
            applyMarker(mapMarker);
        }
    }

    public H5MapMarker findMarker(String id) {
        // Checks for null first, because ConcurrentHashMap.get throws on a null key.
        return id != null ? markers.get(id) : null;
    }

    /**
     * Gives the map marker the look of its data (or of the location marker's): title, z-index,
     * rotation, position or fixed screen point, and the icon (iconPath scaled to width and height
     * dp, with alpha and the label's text), which arrives when loaded.
     */
    public void applyMarker(final H5MapMarker mapMarker) {
        // A location marker's data takes precedence over the page marker data.
        final Marker data = mapMarker.locationMarker != null ? mapMarker.locationMarker : mapMarker.data;
        final RVMarker marker = mapMarker.marker;
        if (data == null || marker == null) {
            return;
        }
        marker.setTitle(data.title);
        marker.setZIndex(data.zIndex);
        // Rotation and the fixed screen point are applied only to page markers, never to a
        // location marker.
        if (mapMarker.locationMarker == null) {
            if (data.rotate != null) {
                mapMarker.setRotateAngle(data.rotate);
            }
            RVAMap map = container.getAMap();
            if (data.fixedPoint != null && map != null) {
                // The fixed point's origin is in dp; it is converted to pixels and projected to a
                // map position, and the marker is left in place when the projection gives null.
                Point point = new Point((int) container.metricsController.dipToPx(data.fixedPoint.originX),
                        (int) container.metricsController.dipToPx(data.fixedPoint.originY));
                RVLatLng position = map.getProjection().fromScreenLocation(point);
                if (position != null) {
                    marker.setPosition(position);
                }
            }
        }
        if (TextUtils.isEmpty(data.iconPath)) {
            return;
        }
        // The callback captures this marker and data, so the icon goes to this map marker whenever
        // the image arrives.
        container.resourceLoader.loadImage(data.iconPath, new ZebraLoader.OnLoadImageCallback() {
            @Override
            public void onLoadImage(Bitmap bitmap) {
                Context context = container.getContext();
                if (bitmap == null || context == null) {
                    return;
                }
                // Scales only when both width and height are positive; otherwise the loaded bitmap
                // keeps its size.
                if (data.width > 0 && data.height > 0) {
                    bitmap = H5MapUtils.scaleBitmap(bitmap, (int) container.metricsController.dipToPx(data.width),
                            (int) container.metricsController.dipToPx(data.height));
                }
                // Alpha 1 or more leaves the bitmap unchanged; lower values are clamped at 0 and
                // scaled to 0–255 with truncation, so 0.5 becomes 127 and -1 becomes 0.
                if (data.alpha < 1F) {
                    bitmap = H5MapUtils.setBitmapAlpha(bitmap, (int) (Math.max(0F, data.alpha) * 255));
                }
                JSONObject label = data.label;
                // The label is drawn only with non-empty content; its colour is passed as read,
                // possibly null.
                if (label != null && !TextUtils.isEmpty(label.getString("content"))) {
                    bitmap = H5MapUtils.createMarkerIcon(context, label.getString("content"), label.getString("color"), bitmap);
                }
                marker.setIcon(RVBitmapDescriptorFactory.fromBitmap(marker, bitmap));
            }
        });
    }
}
