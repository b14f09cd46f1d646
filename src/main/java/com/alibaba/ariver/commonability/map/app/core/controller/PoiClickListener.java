package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

/**
 * Point-of-interest click listener of the map, like the map and marker click listeners.
 */
public class PoiClickListener extends H5MapController implements RVAMap.OnPOIClickListener {

    public PoiClickListener(H5MapContainer container) {
        super(container);
    }
}
