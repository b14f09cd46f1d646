package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the map's errors and costs to the runtime's monitor, with the app id and page url.
 */
public class ReportController extends H5MapController {

    public static final String MODULE = "TinyAppMap";

    public ReportController(H5MapContainer container) {
        super(container);
    }

    /** An API that failed, with its error code and message. */
    public void reportError(String api, int code, String message) {
        RVLogger.e(H5MapContainer.TAG, api + " error: " + code + " " + message);
        RVMonitor monitor = RVProxy.get(RVMonitor.class);
        if (monitor == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("api", api);
        extras.put("code", String.valueOf(code));
        monitor.errorLog("map_api_error", message, MODULE, container.getAppId(), getPageUrl(), extras);
    }

    /** The millis from opening location to the first fix shown. */
    public void reportLocationCost(long cost) {
        RVLogger.d(H5MapContainer.TAG, "location cost: " + cost);
        RVMonitor monitor = RVProxy.get(RVMonitor.class);
        if (monitor == null) {
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("cost", cost);
        monitor.flowLog("map_location_cost", String.valueOf(cost), MODULE, container.getAppId(), getPageUrl(), extras);
    }

    private String getPageUrl() {
        Page page = container.getPage();
        return page != null ? page.getPageURI() : "";
    }
}
