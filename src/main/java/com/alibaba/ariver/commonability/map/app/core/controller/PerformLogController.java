/*
 * Keeps the container through its base controller and holds no state of its own.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * The map's performance log.
 */
public class PerformLogController extends H5MapController {

    public PerformLogController(H5MapContainer container) {
        super(container);
    }
}
