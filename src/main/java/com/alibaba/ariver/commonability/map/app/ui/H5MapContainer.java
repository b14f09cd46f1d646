/*
 * Embeds a native map view in a mini-app page and routes everything the page sends it to
 * per-feature controllers, each built with a back reference to this container so they share its
 * map, page, context and main-thread handler. The host calls bind to attach context and page, then
 * createView or createViewForLayout to build the map view, then onStart, onResume, onPause, onStop
 * and onDestroy as the page's lifecycle moves. Page requests arrive through invokeMethod and
 * updateMap, which run them at once or, in replay mode, record them as replay events; events go
 * back to the page through dispatchJsEvent. Every lifecycle and message entry point notifies the
 * debug tools controller before anything else.
 */
package com.alibaba.ariver.commonability.map.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapRenderOptimizer;
import com.alibaba.ariver.commonability.map.app.core.H5ReplayEvent;
import com.alibaba.ariver.commonability.map.app.core.H5ResourceLoader;
import com.alibaba.ariver.commonability.map.app.core.controller.AMapLocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.AppInfoController;
import com.alibaba.ariver.commonability.map.app.core.controller.CacheController;
import com.alibaba.ariver.commonability.map.app.core.controller.CameraChangeListener;
import com.alibaba.ariver.commonability.map.app.core.controller.CircleController;
import com.alibaba.ariver.commonability.map.app.core.controller.CompassController;
import com.alibaba.ariver.commonability.map.app.core.controller.ConfigController;
import com.alibaba.ariver.commonability.map.app.core.controller.DebugLogger;
import com.alibaba.ariver.commonability.map.app.core.controller.DebugToolsController;
import com.alibaba.ariver.commonability.map.app.core.controller.GlobalMapsController;
import com.alibaba.ariver.commonability.map.app.core.controller.GroundOverlayController;
import com.alibaba.ariver.commonability.map.app.core.controller.H5MapDebugToolsController;
import com.alibaba.ariver.commonability.map.app.core.controller.IncludePointsController;
import com.alibaba.ariver.commonability.map.app.core.controller.InfoWindowAdapter;
import com.alibaba.ariver.commonability.map.app.core.controller.InfoWindowClickListener;
import com.alibaba.ariver.commonability.map.app.core.controller.LayoutController;
import com.alibaba.ariver.commonability.map.app.core.controller.LocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapAPIController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapClickListener;
import com.alibaba.ariver.commonability.map.app.core.controller.MapCtrlController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapSettingController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapStyleController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerAnimController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerClickListener;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerClusterController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerCollisionController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerController;
import com.alibaba.ariver.commonability.map.app.core.controller.MetricsController;
import com.alibaba.ariver.commonability.map.app.core.controller.PanelController;
import com.alibaba.ariver.commonability.map.app.core.controller.PerformLogController;
import com.alibaba.ariver.commonability.map.app.core.controller.PoiClickListener;
import com.alibaba.ariver.commonability.map.app.core.controller.PolygonController;
import com.alibaba.ariver.commonability.map.app.core.controller.PolylineController;
import com.alibaba.ariver.commonability.map.app.core.controller.RenderController;
import com.alibaba.ariver.commonability.map.app.core.controller.ReplayController;
import com.alibaba.ariver.commonability.map.app.core.controller.ReportController;
import com.alibaba.ariver.commonability.map.app.core.controller.RouteSearchController;
import com.alibaba.ariver.commonability.map.app.core.controller.SkewController;
import com.alibaba.ariver.commonability.map.app.core.controller.SmoothMoveMarkerController;
import com.alibaba.ariver.commonability.map.app.core.controller.SmoothMovePolylineController;
import com.alibaba.ariver.commonability.map.app.core.controller.SnapshotController;
import com.alibaba.ariver.commonability.map.app.core.controller.SyncAnimationController;
import com.alibaba.ariver.commonability.map.app.core.controller.TileOverlayController;
import com.alibaba.ariver.commonability.map.app.core.controller.UpdateComponentsController;
import com.alibaba.ariver.commonability.map.app.utils.RuntimeConstants;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public class H5MapContainer {
    /**
     * Log tag, used when a replayed render update throws inside updateMap.
     */
    public static final String TAG = "RVEmbedMapView";
    /**
     * Zoom bounds and default camera position are static and not final, so changing one affects
     * every container in the process, not just this one.
     */
    public static float minZoom = 3.0f;
    public static float maxZoom = 20.0f;
    public static float defaultZoom = 16.0f;
    public static double defaultLatitude = 39.9d;
    public static double defaultLongitude = 116.39d;
    /**
     * Context and page are held weakly so the container does not keep them alive; getContext and
     * getPage return null before bind or once the referent is collected.
     */
    protected WeakReference<Context> contextRef;
    protected WeakReference<Page> pageRef;
    /**
     * Set by setMapId, or filled in by createView from the device info "id" entry when still
     * empty.
     */
    protected String mapId;
    protected H5JsCallback jsCallback;
    /**
     * Stays empty unless bind runs in the DEFAULT environment and the page has an app.
     */
    protected String appId = "";
    /**
     * Decides whether bind reads the app id; in CUBE the id is left empty.
     */
    protected Environment environment = Environment.DEFAULT;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the container is built; later changes to the debug flag are not seen.
     */
    public final boolean runtimeEnabled = RuntimeConstants.INSTANCE.isDebug();
    /**
     * Controllers are field initializers that run in declaration order and receive this before
     * construction finishes, so a controller's constructor must not use container fields declared
     * below it, which are still null at that point.
     */
    public final SnapshotController snapshotController = new SnapshotController(this);
    public final SmoothMoveMarkerController smoothMoveMarkerController = new SmoothMoveMarkerController(this);
    public final SmoothMovePolylineController smoothMovePolylineController = new SmoothMovePolylineController(this);
    public final MapClickListener mapClickListener = new MapClickListener(this);
    public final InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter(this);
    public final CameraChangeListener cameraChangeListener = new CameraChangeListener(this);
    public final H5MapRenderOptimizer renderOptimizer = new H5MapRenderOptimizer();
    /**
     * The create methods run during field initialization, before any subclass constructor body, so
     * an override must not depend on the subclass's own fields.
     */
    public final LocationController locationController = createLocationController();
    public final MarkerController markerController = createMarkerController();
    public final RouteSearchController routeSearchController = createRouteSearchController();
    public final MapCtrlController mapCtrlController = new MapCtrlController(this);
    public final MetricsController metricsController = new MetricsController(this);
    public final CompassController compassController = new CompassController(this);
    public final MapStyleController mapStyleController = new MapStyleController(this);
    public final RenderController renderController = createRenderController();
    public final CircleController circleController = new CircleController(this);
    public final TileOverlayController tileOverlayController = new TileOverlayController(this);
    public final GroundOverlayController groundOverlayController = new GroundOverlayController(this);
    public final PolygonController polygonController = new PolygonController(this);
    public final PolylineController polylineController = new PolylineController(this);
    public final ConfigController configController = new ConfigController(this);
    public final IncludePointsController includePointsController = new IncludePointsController(this);
    public final SkewController skewController = new SkewController(this);
    public final MapSettingController mapSettingController = new MapSettingController(this);
    public final MarkerAnimController markerAnimController = new MarkerAnimController(this);
    public final PerformLogController performLogController = new PerformLogController(this);
    public final UpdateComponentsController updateComponentsController = new UpdateComponentsController(this);
    public final LayoutController layoutController = new LayoutController(this);
    public final PanelController panelController = new PanelController(this);
    public final PoiClickListener poiClickListener = new PoiClickListener(this);
    public final MapAPIController mapApiController = new MapAPIController(this);
    public final MarkerClickListener markerClickListener = new MarkerClickListener(this);
    public final InfoWindowClickListener infoWindowClickListener = new InfoWindowClickListener(this);
    public final MarkerClusterController markerClusterController = new MarkerClusterController(this);
    public final H5ResourceLoader resourceLoader = new H5ResourceLoader(this);
    public final ReportController reportController = new ReportController(this);
    public final CacheController cacheController = new CacheController(this);
    public final GlobalMapsController globalMapsController = new GlobalMapsController(this);
    public final ReplayController replayController = new ReplayController(this);
    public final SyncAnimationController syncAnimationController = new SyncAnimationController(this);
    public final MarkerCollisionController markerCollisionController = new MarkerCollisionController(this);
    public final DebugToolsController debugToolsController = createDebugToolsController();
    public final DebugLogger debugLogger = new DebugLogger(this);
    public final AppInfoController appInfoController = new AppInfoController(this);

    /**
     * DEFAULT makes bind take the app id from the page; CUBE skips that.
     */
    public enum Environment {
        DEFAULT,
        CUBE
    }

    /**
     * Null or empty ids are ignored, so an id already set is never cleared here.
     */
    public void setMapId(String mapId) {
        if (TextUtils.isEmpty(mapId)) {
            return;
        }
        this.mapId = mapId;
    }

    public void setJsCallback(H5JsCallback callback) {
        this.jsCallback = callback;
    }

    public void resetSnapshot() {
        this.snapshotController.reset();
    }

    /**
     * Overridable hook for the debug tools implementation, called while the container's fields are
     * still being initialized.
     */
    protected DebugToolsController createDebugToolsController() {
        return new H5MapDebugToolsController(this);
    }

    /**
     * Overridable hook; by default location comes from the AMap-backed controller.
     */
    protected LocationController createLocationController() {
        return new AMapLocationController(this);
    }

    protected MarkerController createMarkerController() {
        return new MarkerController(this);
    }

    protected RenderController createRenderController() {
        return new RenderController(this);
    }

    /**
     * Overridable hook, also called during field initialization.
     */
    protected RouteSearchController createRouteSearchController() {
        return new RouteSearchController(this);
    }

    public String getAppId() {
        return this.appId;
    }

    public Context getContext() {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public String getMapId() {
        return this.mapId;
    }

    /**
     * Map and map view are owned by the render controller; the container only forwards to it.
     */
    public RVAMap getAMap() {
        return this.renderController.getMap();
    }

    public RVTextureMapView getTextureMapView() {
        return this.renderController.getMapView();
    }

    public Page getPage() {
        WeakReference<Page> weakReference = this.pageRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public Bitmap getSnapshot() {
        return this.snapshotController.getSnapshot();
    }

    /**
     * The debug hook runs first, then the map id is taken from deviceInfo only if none was set:
     * with no id set and deviceInfo {"id": "m1"} the id becomes "m1", but after setMapId("a") the
     * entry is ignored. The render controller then builds the view, the debug after-hook runs, and
     * the render controller's view is returned.
     */
    public View createView(int width, int height, Map<String, String> deviceInfo) {
        this.debugToolsController.getView(width, height, deviceInfo);
        if (TextUtils.isEmpty(this.mapId) && deviceInfo != null) {
            this.mapId = deviceInfo.get("id");
        }
        this.renderController.createView(width, height);
        this.debugToolsController.afterGetView(width, height, deviceInfo);
        return this.renderController.getMapView();
    }

    /**
     * Readiness is whatever the render controller reports.
     */
    public boolean isMapReady() {
        return this.renderController.isReady();
    }

    public boolean isCubeEnvironment() {
        return this.environment == Environment.CUBE;
    }

    public boolean isDefaultEnvironment() {
        return this.environment == Environment.DEFAULT;
    }

    /**
     * Location updates are paused along with the web view.
     */
    public void onPause() {
        this.debugToolsController.onPause();
        this.locationController.onWebViewPause();
    }

    /**
     * In the DEFAULT environment page must be non-null, since page.getApp() is called; an app-less
     * page gives an empty app id. The weak references are stored before the controllers' onBind
     * calls so those calls can already reach context and page through the getters.
     */
    public void bind(Context context, Page page) {
        this.contextRef = new WeakReference<>(context);
        this.pageRef = new WeakReference<>(page);
        if (isDefaultEnvironment()) {
            this.appId = page.getApp() != null ? page.getApp().getAppId() : "";
        }
        this.debugToolsController.onCreate();
        this.renderController.onBind();
        this.markerController.onBind();
        this.layoutController.onBind();
    }

    /**
     * Starts rendering, then config and replay, and finally refreshes the location.
     */
    public void onStart() {
        this.debugToolsController.onAttached();
        this.renderController.onStart();
        this.configController.onStart();
        this.replayController.onStart();
        this.locationController.refreshLocation();
    }

    /**
     * The global maps controller is refreshed on stop as well.
     */
    public void onStop() {
        this.debugToolsController.onDetached();
        this.renderController.onStop();
        this.globalMapsController.refresh();
    }

    /**
     * Tears down rendering, location, synced and smooth animations and clustering; nothing posted
     * to the handler is removed here.
     */
    public void onDestroy() {
        this.debugToolsController.onDestroy();
        this.renderController.onDestroy();
        this.locationController.destroy();
        this.syncAnimationController.onDestroy();
        this.smoothMoveMarkerController.onDestroy();
        this.smoothMovePolylineController.onDestroy();
        this.markerClusterController.onDestroy();
    }

    public void invokeMethod(String methodName, JSONObject params, H5JsCallback callback) {
        this.debugToolsController.onReceivedMessage(methodName, params);
        // In replay mode the call is handed to the replay controller instead of being run directly
        if (this.configController.isReplayMode()) {
            // Type 2 marks a method call, as opposed to type 1 for render updates in updateMap;
            // the callback travels inside the event.
            this.replayController.addEvent(new H5ReplayEvent.Builder().setType(2).setMethod(methodName).setParams(params).setCallback(callback).build());
        } else {
            this.mapApiController.handle(methodName, params, callback);
        }
    }

    /**
     * In replay mode the update is recorded first and applied right away through applyUpdate only
     * when addEvent returns true; a throw there is logged, not propagated, and the callback is not
     * passed to applyUpdate but kept in the event. Outside replay mode the render controller gets
     * both the params and the callback.
     */
    public void updateMap(JSONObject params, H5JsCallback callback) {
        this.debugToolsController.onReceivedRender(params);
        if (this.configController.isReplayMode()) {
            ReplayController replayController = this.replayController;
            H5ReplayEvent.Builder builder = new H5ReplayEvent.Builder().setType(1).setParams(params);
            if (replayController.addEvent(builder.setCallback(callback).build())) {
                try {
                    this.renderController.applyUpdate(params);
                } catch (Throwable t) {
                    RVLogger.e(TAG, t);
                }
            }
        } else {
            this.renderController.update(params, callback);
        }
    }

    /**
     * Resumes debug tools, rendering and location in that order, mirroring onPause.
     */
    public void onResume() {
        this.debugToolsController.onResume();
        this.renderController.onResume();
        this.locationController.onWebViewResume();
    }

    /**
     * Rebuilds the view for a layout pass through the debug restore hooks; unlike createView it
     * never touches the map id.
     */
    public View createViewForLayout(int width, int height, Map<String, String> deviceInfo) {
        this.debugToolsController.restoreView(width, height, deviceInfo);
        this.renderController.createViewForLayout(width, height);
        this.debugToolsController.afterRestoreView(width, height, deviceInfo);
        return this.renderController.getMapView();
    }

    /**
     * Returns false when no callback has been set; otherwise returns the callback's own result.
     */
    public boolean dispatchJsEvent(String name, JSONObject data) {
        H5JsCallback h5JsCallback = this.jsCallback;
        if (h5JsCallback != null) {
            return h5JsCallback.sendEvent(name, data);
        }
        return false;
    }
}
