package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * Base class for controllers that work on an {@link H5MapContainer}.
 */
public abstract class H5MapController {

    /**
     * Set once in the constructor. Subclasses reach config, the map and helper controllers through
     * it.
     */
    protected H5MapContainer container;

    public H5MapController(H5MapContainer mapContainer) {
        this.container = mapContainer;
    }
}
