package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * The map's camera tilt (the page's "skew").
 */
public class SkewController extends H5MapController {

    public SkewController(H5MapContainer container) {
        super(container);
    }
}
