package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * The container builds it with the other controllers; no page call or render key of this layer
 * reaches marker animations yet (smooth moves run in SmoothMoveMarkerController), so it holds only
 * its container.
 */
public class MarkerAnimController extends H5MapController {

    public MarkerAnimController(H5MapContainer container) {
        super(container);
    }
}
