/*
 * Turns on the map's compass at most once until resetCompass clears the flag; after the first call
 * that sets the flag, later calls return at once.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;

public class CompassController extends H5MapController {
    protected boolean compassActive = false;

    public CompassController(H5MapContainer container) {
        super(container);
    }

    public void resetCompass() {
        compassActive = false;
    }

    public void updateCompass(int rotate) {

        if (compassActive) {
            return;
        }

        // Any rotate other than -1, such as 0, sets the flag without enabling the compass, which
        // blocks enabling until the next reset.
        if (rotate != -1) {
            compassActive = true;
            return;
        }

        RVAMap aMap = container.getAMap();
        // With no map, the flag stays false, so a later call can try again.
        if (aMap == null) {
            return;
        }

        aMap.getUiSettings().setCompassEnabled(true);

        compassActive = true;
    }

}
