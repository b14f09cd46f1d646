/*
 * Keeps the map view's lifecycle and renders page data through the container's controllers.
 * applyUpdate merges incoming params in the render optimizer, parses the result into MapData and
 * calls render. render applies each key that has() accepts in a fixed order, then refreshes
 * collisions and clusters and calls commit. When no map exists yet, the parsed data is stored and
 * pendingRender is set; createView replays it right after setupMap has wired the container's
 * listeners. The shown and destroyed flags follow the host lifecycle and gate isShown and
 * applyUpdate.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.commonability.map.app.api.SetMapTypeAPI;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapRenderOptimizer;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.RVUiSettings;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.embedview.IEmbedPerformanceReporter;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Owns the map view and applies the page's render data (the keys of H5MapRenderOptimizer) to it
 * through the other controllers. Without "optimize" a render replaces everything, so a list it
 * leaves out is cleared; with it only the keys it carries change. Data that arrives before the
 * map exists is kept and rendered when the view is created.
 */
public class RenderController extends H5MapController {
    /**
     * Null before createView and after onDestroy; getMap, isReady and isShown all depend on it.
     */
    private RVTextureMapView mapView;
    /**
     * Holds the whole merged state after every render, not only the last params, because the
     * optimizer merge keeps earlier keys.
     */
    private MapData mapData = new MapData();
    private IEmbedPerformanceReporter performanceReporter;
    private boolean pendingRender;
    private boolean shown;
    private boolean destroyed;
    /**
     * Fractions of the view's width and height; -1 means unset, and createViewForLayout then
     * leaves the map's centre point alone.
     */
    private double centerOffsetX = -1;
    private double centerOffsetY = -1;

    public RenderController(H5MapContainer container) {
        super(container);
    }

    /**
     * Clears the destroyed flag so updates are accepted again. The view stays null, so createView
     * must run before anything is drawn.
     */
    public void onBind() {
        destroyed = false;
    }

    public void setPerformanceReporter(IEmbedPerformanceReporter reporter) {
        this.performanceReporter = reporter;
    }

    public void createView(int width, int height) {
        Context context = container.getContext();
        // A second call does not resize an existing view; createViewForLayout handles later sizes.
        if (context == null || mapView != null) {
            RVLogger.w(H5MapContainer.TAG, "createView skipped, context " + context);
            return;
        }
        long start = SystemClock.elapsedRealtime();
        container.globalMapsController.initMaps();
        mapView = new RVTextureMapView(context);
        mapView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // No saved state is restored.
        mapView.onCreate(null);
        shown = true;
        RVAMap map = mapView.getMap();
        // Without a map, no listeners are set and pendingRender stays true, so the stored data is
        // not drawn by this call.
        if (map != null) {
            setupMap(map);
        }
        long cost = SystemClock.elapsedRealtime() - start;
        RVLogger.d(H5MapContainer.TAG, "createView cost " + cost);
        if (performanceReporter != null) {
            performanceReporter.report("createMapView", cost);
        }
        if (pendingRender && map != null) {
            // Cleared before rendering so the stored data is replayed only once.
            pendingRender = false;
            // an optimize-only merge changes nothing and hands back all the kept options
            render(map, container.renderOptimizer.mergeOptions(keepOptions()), null);
        }
    }

    /**
     * A later size: the view is kept and laid out again; the centre offset follows the new size.
     */
    public void createViewForLayout(int width, int height) {
        if (mapView == null) {
            createView(width, height);
            return;
        }
        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        mapView.setLayoutParams(params);
        RVAMap map = getMap();
        // The cast truncates. Example: a 1080x1920 view with offsets 0.5 and 0.5 centres the map
        // at pixel (540, 960).
        if (map != null && centerOffsetX >= 0 && centerOffsetY >= 0) {
            map.setPointToCenter((int) (width * centerOffsetX), (int) (height * centerOffsetY));
        }
    }

    /**
     * Sets the starting state that a render builds on. Zoom starts clamped to the container's min
     * and max, and minScale or maxScale in later data can change that. The camera starts at the
     * default centre and zoom.
     */
    private void setupMap(RVAMap map) {
        map.setOnCameraChangeListener(container.cameraChangeListener);
        map.setOnMapClickListener(container.mapClickListener);
        map.setOnMarkerClickListener(container.markerClickListener);
        map.setOnPOIClickListener(container.poiClickListener);
        map.setInfoWindowAdapter(container.infoWindowAdapter);
        map.setOnInfoWindowClickListener(container.infoWindowClickListener);
        RVUiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        map.setMinZoomLevel(H5MapContainer.minZoom);
        map.setMaxZoomLevel(H5MapContainer.maxZoom);
        map.moveCamera(RVCameraUpdateFactory.newLatLngZoom(new RVLatLng(map, H5MapContainer.defaultLatitude,
                H5MapContainer.defaultLongitude), H5MapContainer.defaultZoom));
    }

    public RVTextureMapView getMapView() {
        return mapView;
    }

    public RVAMap getMap() {
        return mapView != null ? mapView.getMap() : null;
    }

    public boolean isReady() {
        RVAMap map = getMap();
        return map != null && map.isMapReady();
    }

    /**
     * True between creation or start and stop; false once destroyed.
     */
    public boolean isShown() {
        return shown && !destroyed && mapView != null;
    }

    /**
     * Marks the map shown without resuming the view; onResume does both.
     */
    public void onStart() {
        shown = true;
    }

    public void onResume() {
        shown = true;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Stopping pauses the view rather than destroying it, so onResume can bring it back.
     */
    public void onStop() {
        shown = false;
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        destroyed = true;
        shown = false;
        if (mapView != null) {
            // Releases the view and drops the reference, so getMap returns null from here on.
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * Renders params and answers the page: complete, or UNKNOWN_ERROR when rendering throws.
     */
    public void update(JSONObject params, H5JsCallback callback) {
        // Catches Throwable, so any error raised while rendering reaches the page as UNKNOWN_ERROR
        // instead of propagating.
        try {
            applyUpdate(params);
            if (callback != null) {
                callback.complete();
            }
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
            if (callback != null) {
                callback.fail(BridgeResponse.UNKNOWN_ERROR);
            }
        }
    }

    public void applyUpdate(JSONObject params) {
        // Updates after onDestroy are dropped until onBind runs.
        if (params == null || destroyed) {
            return;
        }
        JSONObject merged = container.renderOptimizer.mergeOptions(params);
        RVAMap map = getMap();
        if (map == null) {
            // Stored so the getters answer before the map exists. The actual render waits for
            // createView.
            mapData = JSON.toJavaObject(merged, MapData.class);
            pendingRender = true;
            return;
        }
        // Passing the raw params as changed limits the render to the keys the page sent. Passing
        // null re-applies every key.
        render(map, merged, params.getBooleanValue(H5MapRenderOptimizer.KEY_OPTIMIZE) ? params : null);
    }

    /**
     * Applies merged to the map; changed names the keys to apply, or null for all of them.
     */
    private void render(RVAMap map, JSONObject merged, JSONObject changed) {
        // Must happen before refresh() and moveCamera, because both read mapData rather than
        // merged.
        mapData = JSON.toJavaObject(merged, MapData.class);
        MapData data = mapData;
        // A value of 0 or less, which is also what an absent key parses to, keeps the previous
        // limit.
        if (has(changed, H5MapRenderOptimizer.KEY_MIN_SCALE) && data.minScale > 0) {
            map.setMinZoomLevel(data.minScale);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_MAX_SCALE) && data.maxScale > 0) {
            map.setMaxZoomLevel(data.maxScale);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_MAP_TYPE) || has(changed, H5MapRenderOptimizer.KEY_ENABLE_SATELLITE)) {
            refresh();
        }
        if (has(changed, "setting") && merged.getJSONObject("setting") != null) {
            applySetting(merged.getJSONObject("setting"));
        }
        if (has(changed, H5MapRenderOptimizer.KEY_LIMIT_REGION)) {
            // An incomplete region hands null to setMapStatusLimits.
            map.setMapStatusLimits(toBounds(map, data.limitRegion));
        }
        moveCamera(map, merged, changed);
        if (has(changed, H5MapRenderOptimizer.KEY_MARKERS)) {
            // Collision state is refreshed after the new markers are set. A change to
            // "markerCollision" alone also refreshes it.
            container.markerController.setMarkers(map, data.markers);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_MARKERS) || has(changed, "markerCollision")) {
            container.markerCollisionController.refreshCollisionEnabled();
        }
        if (has(changed, H5MapRenderOptimizer.KEY_MARKER_CLUSTER)) {
            container.markerClusterController.setClusterOptions(data.markerCluster);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_POLYLINE)) {
            container.polylineController.setPolylines(map, data.polyline);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_POLYGON)) {
            container.polygonController.setPolygons(map, data.polygon);
        }
        if (has(changed, "circles")) {
            container.circleController.setCircles(map, data.circles);
        }
        // Both spellings of these keys are accepted.
        if (has(changed, "ground-overlays") || has(changed, "groundOverlays")) {
            container.groundOverlayController.updateOverlays(map, data.groundOverlays);
        }
        if (has(changed, "tile-overlay") || has(changed, "tileOverlay")) {
            container.tileOverlayController.setTileOverlay(map, data.tileOverlay);
        }
        if (has(changed, "controls")) {
            container.mapCtrlController.setControls(data.controls);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_PANELS)) {
            container.panelController.setPanels(data.panels);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_SHOW_LOCATION)) {
            container.locationController.setLocationEnabled(data.showLocation);
            container.locationController.refreshLocation();
        }
        // Reads the parsed setting, whereas applySetting above reads the raw JSON.
        if (has(changed, "setting") && data.setting != null) {
            container.locationController.applyLocationMarker(data.setting.locationMarker);
        }
        if (has(changed, H5MapRenderOptimizer.KEY_INCLUDE_POINTS) && data.includePoints != null) {
            container.includePointsController.setIncludePoints(data.includePoints, data.includePadding, false,
                    data.command);
        }
        // Runs on every render, even one that moved no camera, so collisions and clusters match
        // the markers just set.
        onCameraChanged();
        commit();
    }

    /**
     * "limit-region": {southwest, northeast}, each {latitude, longitude}; null without both.
     */
    private static RVLatLngBounds toBounds(RVAMap map, JSONObject region) {
        // Example:
        // {"southwest":{"latitude":30,"longitude":120},"northeast":{"latitude":31,"longitude":121}}
        // gives bounds covering that box.
        JSONObject southwest = region != null ? region.getJSONObject("southwest") : null;
        JSONObject northeast = region != null ? region.getJSONObject("northeast") : null;
        if (southwest == null || northeast == null) {
            return null;
        }
        return new RVLatLngBounds.Builder(map)
                .include(new RVLatLng(map, southwest.getDoubleValue("latitude"), southwest.getDoubleValue("longitude")))
                .include(new RVLatLng(map, northeast.getDoubleValue("latitude"), northeast.getDoubleValue("longitude")))
                .build();
    }

    private static boolean has(JSONObject changed, String key) {
        // A null changed means a full render, so every key counts. Otherwise the key only has to
        // be present in the page's params, even with a null value.
        return changed == null || changed.containsKey(key);
    }

    /**
     * Centre, zoom ("scale"), bearing ("rotate") and tilt ("skew"); what the data leaves out keeps
     * the current camera's value.
     */
    private void moveCamera(RVAMap map, JSONObject merged, JSONObject changed) {
        // A partial render that carries none of the five camera keys leaves the camera untouched.
        if (!has(changed, H5MapRenderOptimizer.KEY_LONGITUDE) && !has(changed, H5MapRenderOptimizer.KEY_LATITUDE)
                && !has(changed, H5MapRenderOptimizer.KEY_SCALE) && !has(changed, H5MapRenderOptimizer.KEY_ROTATE)
                && !has(changed, H5MapRenderOptimizer.KEY_SKEW)) {
            return;
        }
        RVCameraPosition current = map.getCameraPosition();
        RVLatLng target = current != null ? current.target : null;
        // The values are read from merged, so kept keys apply too. A partial render that sends
        // only "scale" still re-applies the kept latitude and longitude. Both are needed; a single
        // one keeps the current centre.
        if (merged.containsKey(H5MapRenderOptimizer.KEY_LATITUDE) && merged.containsKey(H5MapRenderOptimizer.KEY_LONGITUDE)) {
            target = new RVLatLng(map, mapData.latitude, mapData.longitude);
        }
        if (target == null) {
            target = new RVLatLng(map, H5MapContainer.defaultLatitude, H5MapContainer.defaultLongitude);
        }
        float zoom = merged.containsKey(H5MapRenderOptimizer.KEY_SCALE) ? mapData.scale
                : (current != null ? current.zoom : H5MapContainer.defaultZoom);
        // Example: a scale above the container's maxZoom becomes maxZoom.
        zoom = Math.max(H5MapContainer.minZoom, Math.min(H5MapContainer.maxZoom, zoom));
        float skew = merged.containsKey(H5MapRenderOptimizer.KEY_SKEW) ? mapData.skew
                : (current != null ? current.tilt : 0);
        float rotate = merged.containsKey(H5MapRenderOptimizer.KEY_ROTATE) ? mapData.rotate
                : (current != null ? current.bearing : 0);
        // One immediate move carries all four values, without animation.
        map.moveCamera(RVCameraUpdateFactory.newCameraPosition(new RVCameraPosition(target, zoom, skew, rotate)));
    }

    /**
     * Only keys present in setting are applied; any non-zero int turns a feature on. Traffic also
     * needs a map.
     */
    private void applySetting(JSONObject setting) {
        MapSettingController settings = container.mapSettingController;
        if (setting.containsKey("gestureEnable")) {
            settings.setGestureEnabled(setting.getIntValue("gestureEnable") != 0);
        }
        if (setting.containsKey("showCompass")) {
            settings.setShowsCompass(setting.getIntValue("showCompass") != 0);
        }
        if (setting.containsKey("showScale")) {
            settings.setShowsScale(setting.getIntValue("showScale") != 0);
        }
        if (setting.containsKey("tiltGesturesEnabled")) {
            settings.setTiltGesturesEnabled(setting.getIntValue("tiltGesturesEnabled") != 0);
        }
        RVAMap map = getMap();
        if (map != null && setting.containsKey("trafficEnabled")) {
            map.setTrafficEnabled(setting.getIntValue("trafficEnabled") != 0);
        }
    }

    private static JSONObject keepOptions() {
        JSONObject options = new JSONObject();
        options.put(H5MapRenderOptimizer.KEY_OPTIMIZE, true);
        return options;
    }

    /**
     * After the camera moved from code: collisions and clusters follow the new camera.
     */
    public void onCameraChanged() {
        RVAMap map = getMap();
        if (map == null) {
            return;
        }
        RVCameraPosition position = map.getCameraPosition();
        if (position != null) {
            // Uses the camera as it stands after the render's own move.
            container.markerCollisionController.updateCollision(position, true);
        }
        container.markerClusterController.updateClusters();
    }

    /**
     * Applies the kept map type (satellite when "enable-satellite" is set) to the map again.
     */
    public void refresh() {
        RVAMap map = getMap();
        if (map == null) {
            return;
        }
        // "enable-satellite" takes precedence over the mapType value.
        SetMapTypeAPI.applyMapType(map, mapData.enableSatellite ? SetMapTypeAPI.MAP_TYPE_SATELLITE : mapData.mapType);
    }

    /**
     * Ends a render: region changes that waited for it run now, and the snapshot is taken anew.
     */
    public void commit() {
        // The snapshot is reset first, then region changes held back during the render are
        // delivered.
        container.snapshotController.reset();
        container.cameraChangeListener.flushPendingRegionChange();
    }

    public MapData getMapData() {
        return mapData;
    }

    public MapData getOptions() {
        // Returns the same object as getMapData.
        return mapData;
    }

    public MarkerCollision getMarkerCollision() {
        return mapData != null ? mapData.markerCollision : null;
    }

    /**
     * Only stored. The offsets take effect at the next createViewForLayout, as fractions of the
     * new size.
     */
    public void setCenterOffset(double x, double y) {
        this.centerOffsetX = x;
        this.centerOffsetY = y;
    }

    /**
     * True while the page's custom map style ("custom-map-style") is on the map.
     */
    public boolean isCustomMapStyleRendered() {
        return mapData != null && !TextUtils.isEmpty(mapData.customMapStyle);
    }
}
