/*
 * Binds a map container to the map click listener interface and adds no members of its own.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

/**
 * Map click listener.
 */
public class MapClickListener extends H5MapController implements RVAMap.OnMapClickListener {
    public MapClickListener(H5MapContainer container) {
        super(container);
    }
}
