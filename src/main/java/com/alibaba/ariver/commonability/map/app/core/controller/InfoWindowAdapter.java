/*
 * Declares a controller that implements the map's info window adapter interface and is tied to the
 * container through the base class; it defines no members beyond its constructor.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.annotation.SuppressLint;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

@SuppressLint("DeprecatedSdkApiDetector")
public class InfoWindowAdapter extends H5MapController implements RVAMap.InfoWindowAdapter {

    public InfoWindowAdapter(H5MapContainer mapContainer) {
        super(mapContainer);
    }

}
