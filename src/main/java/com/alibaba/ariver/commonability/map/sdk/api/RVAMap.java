/*
 * Wraps a map object from the active map SDK and exposes map operations through RV-prefixed
 * wrapper types. Each add method unwraps an options wrapper with getSDKNode, hands the result to
 * the SDK map and wraps the object the SDK returns. The static helpers ask MapSDKManager for the
 * factory that belongs to a MapSDKContext, and fall back to fixed numbers when no factory, static
 * map or style object is available. When isGoogleMapSdk() is true and the caller is not on the
 * main thread, camera moves are posted to the main thread through a lazily created Handler. The
 * projection and UI-settings wrappers are built on first request and cached in fields.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance methods delegate to the inherited sdkNode field, and the constructor passes the SDK
 * map to the parent type for it.
 */
public class RVAMap extends RVMapSDKNode<IAMap> {
    /**
     * setOnMapReadyCallback calls this straight away, on the caller's thread, when isMapReady()
     * already reports true.
     */
    public interface OnMapReadyCallback {
        /**
         * Called when the map is ready to be used.
         */
        void onMapReady(RVAMap googleMap);
    }

    /**
     * Stays null until getMainHandler is first called; from then on it holds one Handler bound to
     * the main Looper.
     */
    private Handler mainHandler;

    /**
     * Filled by the first getProjection call and returned unchanged by every later call.
     */
    protected RVProjection projection;

    /**
     * Filled by the first getUiSettings call and returned unchanged by every later call.
     */
    protected RVUiSettings uiSettings;

    /**
     * If the inherited sdkNode ends up null, construction still succeeds and only a warning is
     * logged. Methods with no null check of their own, such as setMyLocationEnabled or addCircle,
     * would then throw NullPointerException.
     */
    public RVAMap(IAMap amap) {
        super(amap, amap);
        if (sdkNode == null) {
            RVLogger.w("RVAMap", "sdk node is null");
        }
    }

    /**
     * Reads the location-style type from the factory's static IMyLocationStyle. It returns 1 when
     * no factory exists for the context or when the factory gives no style object.
     */
    public static int getLocationStyleType(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        int locationStyleType = 1;
        if (factory != null) {
            IMyLocationStyle myLocationStyle = factory.staticMyLocationStyle();
            if (myLocationStyle != null) {
                locationStyleType = myLocationStyle.getMyLocationType();
            }
        }
        return locationStyleType;
    }

    public static int getMapTypeValue(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        IAMap amap = factory != null ? factory.staticAMap() : null;
        int mapType = 5;
        if (amap != null) {
            mapType = amap.getLogoPosition();
        }
        return mapType;
    }

    public static int getMaxZoomLevel(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        IAMap amap = factory != null ? factory.staticAMap() : null;
        int cameraMode = 4;
        if (amap != null) {
            cameraMode = amap.getCameraMode();
        }
        return cameraMode;
    }

    public static int getScaleControlPosition(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        IAMap amap = factory != null ? factory.staticAMap() : null;
        int minZoomLevel = 3;
        if (amap != null) {
            minZoomLevel = amap.getMinZoomLevel();
        }
        return minZoomLevel;
    }

    public static int getSceneType(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        IAMap amap = factory != null ? factory.staticAMap() : null;
        int maxZoomLevel = 1;
        if (amap != null) {
            maxZoomLevel = amap.getMaxZoomLevel();
        }
        return maxZoomLevel;
    }

    public static int getLanguageType(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        IAMap amap = factory != null ? factory.staticAMap() : null;
        int mapType = 2;
        if (amap != null) {
            mapType = amap.getMapType();
        }
        return mapType;
    }

    /**
     * The SDK's map type values for setMapType (the AMap SDKs' numbering: normal 1, satellite 2,
     * night 3, navigation 4, bus 5).
     */
    public static int getMapTypeNormal(MapSDKContext mapSDKContext) {
        return 1;
    }

    /**
     * Like the other map-type constants here, the context argument is not read and the value is
     * fixed.
     */
    public static int getMapTypeSatellite(MapSDKContext mapSDKContext) {
        return 2;
    }

    public static int getMapTypeNight(MapSDKContext mapSDKContext) {
        return 3;
    }

    public static int getMapTypeNavi(MapSDKContext mapSDKContext) {
        return 4;
    }

    public static int getMapTypeBus(MapSDKContext mapSDKContext) {
        return 5;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        sdkNode.setMyLocationEnabled(myLocationEnabled);
    }

    public void setCustomStyleId(String customStyleId) {
        sdkNode.setCustomMapStyleId(customStyleId);
    }

    public void setMaxZoomLevel(float max) {
        if (sdkNode != null) {
            sdkNode.setMinZoomLevel2(max);
        }
    }

    /**
     * Only an asynchronously created map (IAsyncAMap) can report that it is not ready yet. Any
     * other SDK map counts as ready at once, and this is what lets setOnMapReadyCallback call its
     * callback synchronously.
     */
    public boolean isMapReady() {
        if (sdkNode instanceof IAsyncAMap) {
            return ((IAsyncAMap) sdkNode).isReady();
        }
        return true;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        sdkNode.setTrafficEnabled2(trafficEnabled);
    }

    public void setMapType(int mapType) {
        sdkNode.setMapType2(mapType);
    }

    /**
     * Null options give null rather than an exception. Otherwise the SDK circle is wrapped exactly
     * as it comes back.
     */
    public RVCircle addCircle(RVCircleOptions circleOptions) {
        if (circleOptions == null) {
            return null;
        }
        return new RVCircle(sdkNode.addCircle(circleOptions.getSDKNode()));
    }

    public final RVGroundOverlay addGroundOverlay(RVGroundOverlayOptions groundOverlayOptions) {
        if (groundOverlayOptions == null) {
            return null;
        }
        return new RVGroundOverlay(sdkNode.addGroundOverlay(groundOverlayOptions.getSDKNode()));
    }

    /**
     * Unlike the other add methods, this call is guarded: any Throwable from the SDK is logged and
     * null is returned. Callers therefore get null both for null options and for an SDK failure.
     */
    public final RVMarker addMarker(RVMarkerOptions markerOptions) {
        if (markerOptions == null) {
            return null;
        }
        try {
            IMarker marker = sdkNode.addMarker(markerOptions.getSDKNode());
            return new RVMarker(marker);
        } catch (Throwable e) {
            RVLogger.e("RVAMap", e);
        }
        return null;
    }

    public RVPolygon addPolygon(RVPolygonOptions polygonOptions) {
        if (polygonOptions == null) {
            return null;
        }
        return new RVPolygon(sdkNode.addPolygon(polygonOptions.getSDKNode()));
    }

    public RVPolyline addPolyline(RVPolylineOptions polylineOptions) {
        if (polylineOptions == null) {
            return null;
        }
        return new RVPolyline(sdkNode.addPolyline(polylineOptions.getSDKNode()));
    }

    /**
     * Builds a new list on every call and never returns null: if the SDK gives a null list, the
     * result is an empty list. Each SDK marker gets a fresh RVMarker wrapper on each call.
     */
    public List<RVMarker> getMarkers() {
        List<RVMarker> rvMarkers = new ArrayList<>();
        List<IMarker> markers = sdkNode.getMarkers();
        if (markers != null) {
            for (IMarker marker : markers) {
                rvMarkers.add(new RVMarker(marker));
            }
        }
        return rvMarkers;
    }

    public final RVTileOverlay addTileOverlay(RVTileOverlayOptions tileOverlayOptions) {
        if (tileOverlayOptions == null) {
            return null;
        }
        return new RVTileOverlay(sdkNode.addTileOverlay(tileOverlayOptions.getSDKNode()));
    }

    /**
     * For the Google SDK the move is kept on the main thread. When called from another thread it
     * is posted to the main Handler and runs later, so the camera has not moved yet when this
     * method returns. Other SDKs are called directly on the caller's thread.
     */
    public void moveCamera(final RVCameraUpdate update) {
        if (update == null) {
            return;
        }
        if (isGoogleMapSdk()) {
            if (ExecutorUtils.isMainThread()) {
                sdkNode.moveCamera(update.getSDKNode());
            } else {
                // update is final so the Runnable can read it. Its SDK node is fetched when the
                // Runnable runs, not when it is posted.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        sdkNode.moveCamera(update.getSDKNode());
                    }
                });
            }
        } else {
            sdkNode.moveCamera(update.getSDKNode());
        }
    }

    public void setIndoorEnabled(boolean indoorEnabled) {
        sdkNode.setBuildingsEnabled(indoorEnabled);
    }

    /**
     * A null update is ignored. Otherwise duration is passed to the SDK unchanged.
     */
    public final void animateCamera(RVCameraUpdate update, long duration, CancelableCallback callback) {
        if (update == null) {
            return;
        }

        if (callback == null) {
            sdkNode.animateCameraWithCallback(update.getSDKNode(), duration, null);
        } else {
            sdkNode.animateCameraWithCallback(update.getSDKNode(), duration, new IAMap.ICancelableCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Makes the same SDK call as setCustomMapStylePath, so the two methods can be used
     * interchangeably.
     */
    public void setCustomStyleFile(String customStyleFile) {
        sdkNode.setCustomMapStylePath2(customStyleFile);
    }

    /**
     * Returns null when the map, either corner or the SDK result is null. The untyped Pair from
     * the SDK is unpacked by casting, so first must be a Float and second an ILatLng, or a
     * ClassCastException escapes. The point is then wrapped again as RVLatLng.
     */
    public Pair<Float, RVLatLng> calculateZoomToSpan(int mapWidth, int mapHeight, int southwestLatitude, int southwestLongitude, RVLatLng southwest, RVLatLng northeast) {
        if (sdkNode != null && southwest != null && northeast != null) {
            Pair distanceAndLatLng = sdkNode.getDistanceAndLatLng(mapWidth, mapHeight, southwestLatitude, southwestLongitude, southwest.getSDKNode(), northeast.getSDKNode());
            if (distanceAndLatLng != null) {
                return new Pair<Float, RVLatLng>((Float) distanceAndLatLng.first, new RVLatLng((ILatLng)distanceAndLatLng.second));
            }
        }

        return null;
    }

    /**
     * Builds a new wrapper on each call around the position the SDK reports at that moment;
     * nothing is cached. RVCameraUpdateFactory reads it to keep target, zoom and the unchanged
     * angle when it builds bearing or tilt updates for the Google SDK.
     */
    public final RVCameraPosition getCameraPosition() {
        return new RVCameraPosition(sdkNode.getCameraPosition2());
    }

    public void clear() {
        sdkNode.clear();
    }

    public void setMinZoomLevel(float min) {
        if (sdkNode != null) {
            sdkNode.setMaxZoomLevel2(min);
        }
    }

    public void setOnMapScreenShotListener(final OnMapScreenShotListener listener) {
        if (listener == null) {
            sdkNode.setOnMapScreenShotListener(null);
        } else {
            sdkNode.setOnMapScreenShotListener(new IAMap.IOnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(android.graphics.Bitmap bitmap) {
                }
            });
        }
    }

    /**
     * The wrapper is built from the SDK projection on the first call, and the same wrapper is
     * returned after that.
     */
    public final RVProjection getProjection() {
        if (projection == null) {
            projection = new RVProjection(sdkNode.getProjection2());
        }

        return projection;
    }

    public void setCustomMapStylePath(String mapStylePath) {
        sdkNode.setCustomMapStylePath2(mapStylePath);
    }

    /**
     * Built on the first call from the SDK's UI settings and reused afterwards, so changes made
     * through it all act on one wrapper.
     */
    public RVUiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new RVUiSettings(sdkNode.getUiSettings2());
        }

        return uiSettings;
    }

    /**
     * Animated counterpart of moveCamera, with the same thread rule. For the Google SDK, a call
     * made off the main thread is posted to the main Handler; other SDKs animate on the caller's
     * thread.
     */
    public void changeCamera(final RVCameraUpdate update) {
        if (update == null) {
            return;
        }
        if (isGoogleMapSdk()) {
            if (ExecutorUtils.isMainThread()) {
                sdkNode.animateCamera(update.getSDKNode());
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        sdkNode.animateCamera(update.getSDKNode());
                    }
                });
            }
        } else {
            sdkNode.animateCamera(update.getSDKNode());
        }
    }

    public void setMapLanguage(int mapLanguage) {
        sdkNode.setLogoPosition(mapLanguage);
    }

    /**
     * Creates the Handler on the main Looper once and reuses it for every camera change posted
     * from a background thread.
     */
    protected Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Does nothing when either the options or their SDK node is null, so passing null here does
     * not remove a style that is already set.
     */
    public void setCustomMapStyle(RVCustomMapStyleOptions customMapStyleOptions) {
        if (customMapStyleOptions != null && customMapStyleOptions.getSDKNode() != null) {
            sdkNode.setCustomMapStyle(customMapStyleOptions.getSDKNode());
        }
    }

    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        if (adapter == null) {
            sdkNode.setInfoWindowAdapter2(null);
        } else {
            sdkNode.setInfoWindowAdapter2(new IAMap.IInfoWindowAdapter() {
                @Override
                public android.view.View getInfoWindow(IMarker marker) {
                    return null;
                }

                @Override
                public android.view.View getInfoContents(IMarker marker) {
                    return null;
                }
            });
        }
    }

    public final void cancelAnimation() {
        sdkNode.recycle();
    }

    /**
     * Connects the SDK's location source to RVLocationSource. The SDK hands its listener over as
     * an Object, and activate forwards it only if it already implements
     * RVLocationSource.OnLocationChangedListener. For any other listener type, locationSource is
     * not activated. deactivate is always forwarded.
     */
    public void setLocationSource(final RVLocationSource locationSource) {
        if (locationSource == null) {
            sdkNode.setLocationSource2(null);
        } else {
            sdkNode.setLocationSource2(new IAMap.ILocationSource() {
                @Override
                public void activate(Object onLocationChangedListener) {
                    if (onLocationChangedListener instanceof RVLocationSource.OnLocationChangedListener) {
                        locationSource.activate((RVLocationSource.OnLocationChangedListener) onLocationChangedListener);
                    }
                }

                @Override
                public void deactivate() {
                    locationSource.deactivate();
                }
            });
        }
    }

    /**
     * Unlike setCustomMapStyle, a null bounds object is not ignored: it is passed to the SDK as
     * null.
     */
    public void setMapStatusLimits(RVLatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            sdkNode.setLatLngBoundsRestriction(null);
        } else {
            sdkNode.setLatLngBoundsRestriction(latLngBounds.getSDKNode());
        }
    }

    public void setOnCameraChangeListener(final OnCameraChangeListener cameraChangeListener) {
        if (cameraChangeListener == null) {
            sdkNode.setOnCameraChangeListener2(null);
        } else {
            sdkNode.setOnCameraChangeListener2(new IAMap.IOnCameraChangeListener() {
                @Override
                public void onCameraChange(ICameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(ICameraPosition cameraPosition) {
                }
            });
        }
    }

    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        if (listener == null) {
            sdkNode.setOnInfoWindowClickListener2(null);
        } else {
            sdkNode.setOnInfoWindowClickListener2(new IAMap.IOnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(IMarker marker) {
                }
            });
        }
    }

    public void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
        if (onMapClickListener == null) {
            sdkNode.setOnMapClickListener2(null);
        } else {
            sdkNode.setOnMapClickListener2(new IAMap.IOnMapClickListener() {
                @Override
                public void onMapClick(ILatLng latLng) {
                }
            });
        }
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            sdkNode.setOnMapLoadedListener2(null);
        } else {
            sdkNode.setOnMapLoadedListener2(new IAMap.IOnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                }
            });
        }
    }

    public void setMapTextEnabled(boolean mapTextEnabled) {
        sdkNode.showMapText(mapTextEnabled);
    }

    /**
     * A null callback unregisters: an asynchronous map receives getMapAsync(null), and any other
     * map needs nothing more.
     */
    public void setOnMapReadyCallback(final OnMapReadyCallback callback) {
        if (callback == null) {
            if (sdkNode instanceof IAsyncAMap) {
                ((IAsyncAMap) sdkNode).getMapAsync(null);
            }
            return;
        }

        // A map that is not an IAsyncAMap counts as ready in isMapReady. It takes this branch, and
        // the callback runs before this method returns.
        if (isMapReady()) {
            callback.onMapReady(this);
        } else {
            if (sdkNode instanceof IAsyncAMap) {
                ((IAsyncAMap) sdkNode).getMapAsync(new IAsyncAMap.IOnMapReadyCallback() {
                });
            } else {
                RVLogger.e("RVAMap", "setOnMapReadyCallback: can not set callback");
            }
        }
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
        if (onMarkerClickListener == null) {
            sdkNode.setOnMarkerClickListener2(null);
        } else {
            sdkNode.setOnMarkerClickListener2(new IAMap.IOnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(IMarker marker) {
                    return false;
                }
            });
        }
    }

    public void setOnPOIClickListener(final OnPOIClickListener onPoiClickListener) {
        if (onPoiClickListener == null) {
            sdkNode.setOnPOIClickListener2(null);
        } else {
            sdkNode.setOnPOIClickListener2(new IAMap.IOnPOIClickListener() {
                @Override
                public void onPOIClick(IMapSDKNode poi) {
                }
            });
        }
    }

    /**
     * x and y are passed to the SDK unchanged. The call is skipped when there is no SDK map.
     */
    public void setPointToCenter(int x, int y) {
        if (sdkNode != null) {
            sdkNode.setPointToCenter2(x, y);
        }
    }

    public interface OnMapScreenShotListener {

    }

    public interface InfoWindowAdapter {

    }

    public interface OnCameraChangeListener {

    }

    public interface OnInfoWindowClickListener {

    }

    public interface OnMapClickListener {

    }

    public interface OnMapLoadedListener {

    }

    public interface OnMarkerClickListener {

    }

    public interface OnPOIClickListener {

    }

    public interface CancelableCallback {

    }

}
