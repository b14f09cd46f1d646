package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/**
 * The container builds it with the other controllers; partial renders ("optimize") are applied
 * by RenderController and no page call of this layer names updateComponents, so it holds only its
 * container.
 */
public class UpdateComponentsController extends H5MapController {

    public UpdateComponentsController(H5MapContainer container) {
        super(container);
    }
}
