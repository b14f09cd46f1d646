/*
 * Applies the page's gesture and control switches to the map's UI settings: each setter fetches
 * RVUiSettings through getUiSettings and changes one flag on it.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVUiSettings;

/**
 * Turns the map's gestures and controls on and off; without a map there is nothing to set.
 */
public class MapSettingController extends H5MapController {

    public MapSettingController(H5MapContainer container) {
        super(container);
    }

    /**
     * Looked up on every call instead of being cached, so the settings always follow the map the
     * container holds now; it is null before a map exists, which makes each setter do nothing.
     */
    protected RVUiSettings getUiSettings() {
        RVAMap map = container.getAMap();
        return map != null ? map.getUiSettings() : null;
    }

    /**
     * With no map yet, the switch is dropped, not kept for later.
     */
    public void setGestureEnabled(boolean enabled) {
        RVUiSettings settings = getUiSettings();
        if (settings != null) {
            settings.setAllGesturesEnabled(enabled);
        }
    }

    public void setShowsCompass(boolean enabled) {
        RVUiSettings settings = getUiSettings();
        if (settings != null) {
            settings.setCompassEnabled(enabled);
        }
    }

    public void setShowsScale(boolean enabled) {
        RVUiSettings settings = getUiSettings();
        if (settings != null) {
            settings.setScaleControlsEnabled(enabled);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        RVUiSettings settings = getUiSettings();
        if (settings != null) {
            settings.setTiltGesturesEnabled(enabled);
        }
    }
}
