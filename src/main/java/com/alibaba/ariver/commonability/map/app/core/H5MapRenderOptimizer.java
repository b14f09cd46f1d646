/*
 * Keeps one accumulated set of map options and merges incoming option objects into it, with every
 * method synchronized on the instance. mergeOptions either clears the stored options or keeps
 * them, depending on the "optimize" flag, then overlays the new keys. hasOption and hasAnyOption
 * pass the stored options and the caller's params to H5MapUtils helpers.
 */
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Map render optimization class
 */
public class H5MapRenderOptimizer {

    // Map option keys
    public static final String KEY_OPTIMIZE = "optimize";
    public static final String KEY_SETTING = "setting";
    public static final String KEY_MARKERS = "markers";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_SCALE = "scale";
    public static final String KEY_INCLUDE_POINTS = "include-points";
    public static final String KEY_INCLUDE_PADDING = "include-padding";
    public static final String KEY_ROTATE = "rotate";
    public static final String KEY_SKEW = "skew";
    public static final String KEY_SKEW_ANIM = "skewAnim";
    public static final String KEY_ENABLE_SATELLITE = "enable-satellite";
    public static final String KEY_SHOW_LOCATION = "show-location";
    public static final String KEY_MIN_SCALE = "min-scale";
    public static final String KEY_MAX_SCALE = "max-scale";
    public static final String KEY_MAP_TYPE = "map-type";
    public static final String KEY_LIMIT_REGION = "limit-region";
    public static final String KEY_POLYLINE = "polyline";
    public static final String KEY_POLYGON = "polygon";
    public static final String KEY_PANELS = "panels";
    public static final String KEY_CUSTOM_MAP_STYLE = "custom-map-style";
    public static final String KEY_CUSTOM_MAP_STYLE_ID = "customMapStyleId";
    public static final String KEY_CUSTOM_MAP_STYLE_SRC = "customMapStyleSrc";
    public static final String KEY_CUSTOM_MAP_STYLE_OVERSEA_SRC = "customMapStyleOverseaSrc";
    public static final String KEY_CUSTOM_TEXTURE_SRC = "customTextureSrc";
    public static final String KEY_LOCATION_MARKER = "locationMarker";
    public static final String KEY_MARKER_CLUSTER = "markerCluster";

    /**
     * Single shared state read and written under the instance lock; mergeOptions returns this same
     * object, not a snapshot.
     */
    private JSONObject options;

    public H5MapRenderOptimizer() {
        options = new JSONObject();
    }

    public synchronized void setOption(String key, Object value) {
        options.put(key, value);
    }

    public synchronized boolean hasOption(JSONObject params, String key) {
        return H5MapUtils.copyField(options, params, key);
    }

    public synchronized boolean hasAnyOption(JSONObject params, String[] keys) {
        return H5MapUtils.copyNestedField(options, params, keys);
    }

    public synchronized JSONObject mergeOptions(JSONObject newOptions) {

        // Null input leaves the stored options unchanged.
        if (newOptions == null) {
            return null;
        }

        // fastjson yields false for a missing key, so any update without optimize=true discards
        // earlier options. Example: stored {scale:5, rotate:10} merged with {optimize:true,
        // scale:8} gives {scale:8, rotate:10}; merged with {scale:8} it gives {scale:8}.
        if (!newOptions.getBooleanValue(KEY_OPTIMIZE)) {
            options.clear();
        }

        for (Map.Entry<String, Object> entry : newOptions.entrySet()) {

            String key = entry.getKey();
            // The flag itself is never stored, so each merge must carry it to keep earlier
            // options.
            if (KEY_OPTIMIZE.equals(key)) {
                continue;
            }

            // A new value replaces any earlier one for the same key.
            options.put(key, entry.getValue());
        }

        return options;
    }
}
