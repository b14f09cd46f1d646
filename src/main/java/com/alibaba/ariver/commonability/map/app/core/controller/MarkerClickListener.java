/*
 * Marker click listener bound to a map container: it takes on the map SDK's marker-click callback
 * type and hands the container to the base controller.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

public class MarkerClickListener extends H5MapController implements RVAMap.OnMarkerClickListener {

    public MarkerClickListener(H5MapContainer container) {
        super(container);
    }

}
