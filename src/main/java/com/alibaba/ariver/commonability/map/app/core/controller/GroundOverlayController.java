/*
 * Keeps the map's ground overlays in step with a list of overlay descriptions. Each update removes
 * every overlay the previous update added, then adds one per entry that has an image, placed on
 * the bounds of that entry's include points. Each new overlay stays hidden until the container's
 * resource loader delivers its bitmap, which then becomes the overlay's image, and the overlay is
 * shown.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.data.GroundOverlay;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.ZebraLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroundOverlayController extends H5MapController {

    /**
     * Holds the overlays added by the last update; iteration sees a snapshot of the list, so a
     * concurrent add or clear cannot interfere with a loop in progress.
     */
    private List<RVGroundOverlay> overlays = new CopyOnWriteArrayList<>();

    public GroundOverlayController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    private void clearOverlays() {
        if (overlays.size() == 0)
            return;
        for (RVGroundOverlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void updateOverlays(final RVAMap map, final List<GroundOverlay> groundOverlays) {
        // Clearing comes first, so a null or empty list removes all existing overlays and adds
        // none.
        clearOverlays();
        if (groundOverlays == null || groundOverlays.isEmpty())
            return;
        for (final GroundOverlay groundOverlay : groundOverlays) {
            // Entries without an image are skipped entirely and get no map overlay.
            if (TextUtils.isEmpty(groundOverlay.image))
                continue;
            try {
                RVLatLngBounds.Builder latLngBoundsBuilder = new RVLatLngBounds.Builder(map);
                for (Point point : groundOverlay.includePoints) {
                    latLngBoundsBuilder.include(point.getLatLng(map));
                }
                RVLatLngBounds latLngBounds = latLngBoundsBuilder.build();

                RVGroundOverlayOptions groundOverlayOptions = new RVGroundOverlayOptions(map);
                groundOverlayOptions.setZIndex(groundOverlay.zIndex);
                // Transparency is the complement of alpha, so alpha 0.8 becomes a transparency of
                // about 0.2.
                groundOverlayOptions.setTransparency(1F - groundOverlay.alpha);
                groundOverlayOptions.setPositionFromBounds(latLngBounds);

                // hidden until its image has been loaded
                final RVGroundOverlay mapOverlay = map.addGroundOverlay(groundOverlayOptions);
                mapOverlay.setVisible(false);
                // The overlay is recorded before its image loads, so a later clearOverlays removes
                // it even if the load has not finished.
                overlays.add(mapOverlay);

                container.resourceLoader.loadImage(groundOverlay.image, new ZebraLoader.OnLoadImageCallback() {
                    @Override
                    public void onLoadImage(Bitmap bitmap) {
                        // A null bitmap leaves the overlay hidden.
                        if (bitmap != null) {
                            RVLogger.d("RVEmbedMapView","set ground overlay image");
                            mapOverlay.setImage(RVBitmapDescriptorFactory.fromBitmap(map, bitmap));
                            mapOverlay.setVisible(true);
                        }
                    }
                });
            } catch (Throwable e) {
                // A failure for one entry is logged, and the loop moves on to the next entry.
                RVLogger.e("RVEmbedMapView", e);
            }

        }
    }

}
