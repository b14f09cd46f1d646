/*
 * Keeps at most one tile overlay on the map. setTileOverlay removes the current one, and when data
 * has a url it adds a new overlay. That overlay's provider builds each tile's URL by putting the
 * tile's x, y and zoom into the template.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVUrlTileProvider;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.net.URL;

/**
 * The page's "tile-overlay": one layer of tiles fetched from a url template with {x}, {y} and {z}.
 */
public class TileOverlayController extends H5MapController {
    /**
     * Null while no layer is shown.
     */
    private RVTileOverlay tileOverlay;

    public TileOverlayController(H5MapContainer container) {
        super(container);
    }

    /**
     * Replaces the layer; a null or url-less object only removes the old one.
     */
    public void setTileOverlay(RVAMap map, JSONObject data) {
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }
        if (data == null || TextUtils.isEmpty(data.getString("url"))) {
            return;
        }
        final String url = data.getString("url");
        // The tile width and height are each 256 when the key is absent.
        int tileWidth = data.containsKey("tileWidth") ? data.getIntValue("tileWidth") : 256;
        int tileHeight = data.containsKey("tileHeight") ? data.getIntValue("tileHeight") : 256;
        try {
            RVTileOverlayOptions options = new RVTileOverlayOptions(map);
            options.setUrlTileProvider(new RVUrlTileProvider(tileWidth, tileHeight) {
                @Override
                public URL getTileUrl(int x, int y, int zoom) {
                    try {
                        // Example: the template ".../{z}/{x}/{y}.png" with x 3, y 5 and zoom 4
                        // gives ".../4/3/5.png"; a result that URL rejects gives null for that
                        // tile.
                        return new URL(url.replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y))
                                .replace("{z}", String.valueOf(zoom)));
                    } catch (Throwable t) {
                        return null;
                    }
                }
            });
            options.setDiskCacheEnabled(true);
            // Stays null if building the overlay throws, since the error is only logged.
            tileOverlay = map.addTileOverlay(options);
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
        }
    }
}
