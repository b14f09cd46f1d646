/*
 * Keeps its container for the map's custom style; it declares nothing beyond the base controller's
 * constructor.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * The map's custom style.
 */
public class MapStyleController extends H5MapController {

    public MapStyleController(H5MapContainer container) {
        super(container);
    }
}
