/*
 * Declares a controller that implements the map's info window click listener, holding the
 * container but defining no handling of its own.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

public class InfoWindowClickListener extends H5MapController implements RVAMap.OnInfoWindowClickListener {

    public InfoWindowClickListener(H5MapContainer mapContainer) {
        super(mapContainer);
    }
}
