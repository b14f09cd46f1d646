package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * The picture of the map that the page shows in its place while the native view is away: drawn
 * from the map view once and kept until reset.
 */
public class SnapshotController extends H5MapController {
    private Bitmap snapshot;

    public SnapshotController(H5MapContainer container) {
        super(container);
    }

    public void reset() {
        snapshot = null;
    }

    /**
     * Null before the view is created or laid out.
     */
    public Bitmap getSnapshot() {
        if (snapshot != null) {
            return snapshot;
        }
        RVTextureMapView mapView = container.getTextureMapView();
        if (mapView == null || mapView.getWidth() <= 0 || mapView.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            snapshot = bitmap;
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
        }
        return snapshot;
    }
}
