package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * The map's switches, read from the runtime's remote config: one JSON object under
 * {@link #CONFIG_KEY}, read on first use and again on each start. A missing key keeps its default.
 */
public class ConfigController extends H5MapController {

    public static final String CONFIG_KEY = "ta_map_config";

    private volatile JSONObject config;

    public ConfigController(H5MapContainer container) {
        super(container);
    }

    public void onStart() {
        config = load();
    }

    protected JSONObject load() {
        try {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            JSONObject value = configService != null ? configService.getConfigJSONObject(CONFIG_KEY) : null;
            return value != null ? value : new JSONObject();
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
            return new JSONObject();
        }
    }

    protected boolean get(String key, boolean defaultValue) {
        JSONObject value = config;
        if (value == null) {
            value = config = load();
        }
        Boolean flag = value.getBoolean(key);
        return flag != null ? flag : defaultValue;
    }

    /** Page calls and updates are recorded by the replay controller instead of run directly. */
    public boolean isReplayMode() {
        return get("replay", false);
    }

    public boolean isDebugToolsEnabled() {
        return get("debugTools", false);
    }

    public boolean isPrimarySdkEnabled() {
        return get("primarySdk", true);
    }

    public boolean preferSecondarySdk() {
        return get("preferSecondarySdk", false);
    }

    public boolean isInitializeDisabled() {
        return get("disableInitialize", false);
    }

    public boolean isExceptionLoggerEnabled() {
        return get("exceptionLogger", false);
    }

    /** Showing and moving to the device location first asks the page for location permission. */
    public boolean isAuthEnabled() {
        return get("authLocation", true);
    }

    /** With no cached fix, moveToLocation may wait for the next fix. */
    public boolean isAuthAvailable() {
        return get("waitLocation", true);
    }

    /** The permission is asked with "getCurrentLocation" instead of "authMapLocation". */
    public boolean isGetCurrentLocationMode() {
        return get("getCurrentLocation", false);
    }

    public boolean isReportLocationEnabled() {
        return get("reportLocation", true);
    }

    public boolean isRouteCallbackCheckEnabled() {
        return get("routeCallbackCheck", true);
    }

    public boolean isDriveDottedEndpointsEnabled() {
        return get("driveDottedEndpoints", true);
    }

    public boolean isCollisionSupported() {
        return get("markerCollision", true);
    }
}
