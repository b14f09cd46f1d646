/*
 * Adapts an AMap 3D map object to the platform-neutral IAMap interface so callers never handle
 * AMap types directly. Each method works the same way: it unwraps each interface argument through
 * getSDKNode, checks that the result is the matching AMap class, forwards the call to the wrapped
 * map (sdkNode), and wraps any AMap object that comes back in the matching Impl class from the
 * model package. Listener setters install anonymous AMap listeners that wrap each callback
 * argument before passing it on, and a null listener clears the one on the map. The UiSettings
 * wrapper is the only state kept here; custom style options are instead routed through a factory
 * taken from MapSDKProxyPool.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMapInvokerV7;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CircleImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.GroundOverlayImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PoiImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolygonImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolylineImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.TileOverlayImpl;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMapImpl extends AMap3DSDKNode<AMap> implements IAMap<AMap> {

    /**
     * Cached wrapper built on the first getUiSettings2 call that finds settings on the map, then
     * returned on every later call; nothing here resets it.
     */
    private UiSettingsImpl uiSettings;

    /**
     * The AMap is handed to the base node, and the methods below reach it through sdkNode,
     * checking it for null before each use.
     */
    public AMapImpl(AMap aMap) {
        super(aMap);
    }

    @Override
    public int getMapType() {
        return 2;
    }

    @Override
    public int getLogoPosition() {
        return 5;
    }

    @Override
    public int getCameraMode() {
        return 4;
    }

    @Override
    public int getMaxZoomLevel() {
        return 1;
    }

    @Override
    public int getMinZoomLevel() {
        return 3;
    }

    /**
     * Returns null when there is no map or the map reports no camera position; otherwise a new
     * CameraPositionImpl is built on each call, so two results are never the same object.
     */
    @Override
    public ICameraPosition getCameraPosition2() {
        ICameraPosition iCameraPosition = null;
        if (sdkNode != null) {
            CameraPosition cameraPosition = sdkNode.getCameraPosition();
            if (cameraPosition != null) {
                iCameraPosition = new CameraPositionImpl(cameraPosition);
            }
        }
        return iCameraPosition;
    }

    /**
     * Both points must wrap AMap LatLng objects, otherwise null is returned. The float from
     * calculateZoomToSpanLevel is passed through unchanged and its LatLng is rewrapped; if the SDK
     * pair has a null LatLng the whole result is null, even when the float is set.
     */
    @Override
    public Pair<Float, ILatLng> getDistanceAndLatLng(int padding, int maxTargetWidth, int maxTargetHeight, int maxZoom, ILatLng start, ILatLng finish) {
        Pair<Float, ILatLng> result = null;
        if (sdkNode != null && start != null && finish != null) {
            Object startObj = start.getSDKNode();
            Object finishObj = finish.getSDKNode();
            if (startObj instanceof LatLng && finishObj instanceof LatLng) {
                Pair<Float, LatLng> aMapResult = sdkNode.calculateZoomToSpanLevel(padding, maxTargetWidth, maxTargetHeight, maxZoom, (LatLng) startObj, (LatLng) finishObj);
                if (aMapResult != null && aMapResult.second != null) {
                    result = new Pair<>(aMapResult.first, new LatLngImpl(aMapResult.second));
                }
            }
        }
        return result;
    }

    /**
     * A null listener detaches the map's camera listener. Otherwise every move and finish event
     * creates a new CameraPositionImpl, so callers should compare values, not identities, across
     * events.
     */
    @Override
    public void setOnCameraChangeListener2(final IAMap.IOnCameraChangeListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnCameraChangeListener(null);
            } else {
                sdkNode.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        if (listener != null) {
                            listener.onCameraChange(new CameraPositionImpl(cameraPosition));
                        }
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        if (listener != null) {
                            listener.onCameraChangeFinish(new CameraPositionImpl(cameraPosition));
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards the flag as given; the map keeps the state, so nothing is stored here.
     */
    @Override
    public void setTrafficEnabled2(boolean trafficEnabled) {
        if (sdkNode != null) {
            sdkNode.setTrafficEnabled(trafficEnabled);
        }
    }

    /**
     * The AMap callback is only built when the caller supplies one; with a null callback the
     * animation still runs with no notification. If the update does not wrap an AMap CameraUpdate,
     * nothing animates and neither onFinish nor onCancel is ever called.
     */
    @Override
    public void animateCameraWithCallback(ICameraUpdate update, long duration, final IAMap.ICancelableCallback cancelableCallback) {
        if (sdkNode != null && update != null) {
            Object cameraUpdate = update.getSDKNode();
            if (cameraUpdate instanceof CameraUpdate) {
                AMap.CancelableCallback internalCallback = null;
                if (cancelableCallback != null) {
                    internalCallback = new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (cancelableCallback != null) {
                                cancelableCallback.onFinish();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (cancelableCallback != null) {
                                cancelableCallback.onCancel();
                            }
                        }
                    };
                }
                sdkNode.animateCamera(((CameraUpdate) cameraUpdate), duration, internalCallback);
            }
        }
    }

    /**
     * Each call with a non-null listener asks the map for one screenshot through getMapScreenShot
     * rather than registering a standing listener. The Bitmap is handed over as is, with no
     * wrapper, and a null listener passes null to the map.
     */
    @Override
    public void setOnMapScreenShotListener(final IAMap.IOnMapScreenShotListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.getMapScreenShot(null);
            } else {
                sdkNode.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        if (listener != null) {
                            listener.onMapScreenShot(bitmap);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void setMapLanguage(String language) {
        if (sdkNode != null) {
            sdkNode.setCustomTextureResourcePath(language);
        }
    }

    /**
     * A null listener removes the click handler; otherwise each click wraps the clicked marker in
     * a fresh MarkerImpl before calling the listener.
     */
    @Override
    public void setOnInfoWindowClickListener2(final IAMap.IOnInfoWindowClickListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnInfoWindowClickListener(null);
            } else {
                sdkNode.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        listener.onInfoWindowClick(new MarkerImpl(marker));
                    }
                });
            }
        }
    }

    /**
     * Returns null in three cases: the map or options are null, the options do not wrap AMap
     * GroundOverlayOptions, or the map returns no overlay. Only a real overlay is wrapped.
     */
    @Override
    public IGroundOverlay addGroundOverlay(IGroundOverlayOptions groundOverlayOptions) {
        IGroundOverlay mGroundOverlay = null;
        if (sdkNode != null && groundOverlayOptions != null) {
            Object groundOverlayOptionsObject = groundOverlayOptions.getSDKNode();
            if (groundOverlayOptionsObject instanceof GroundOverlayOptions) {
                GroundOverlay groundOverlay = sdkNode.addGroundOverlay((GroundOverlayOptions) groundOverlayOptionsObject);
                if (groundOverlay != null) {
                    mGroundOverlay = new GroundOverlayImpl(groundOverlay);
                }
            }
        }
        return mGroundOverlay;
    }

    /**
     * Same unwrap, add and wrap sequence as addGroundOverlay; a mismatched options type gives null
     * instead of an exception.
     */
    @Override
    public ICircle addCircle(ICircleOptions circleOptions) {
        ICircle circle = null;
        if (sdkNode != null && circleOptions != null) {
            Object circleOptionsObject = circleOptions.getSDKNode();
            if (circleOptionsObject instanceof CircleOptions) {
                Circle circleExternal = sdkNode.addCircle((CircleOptions) circleOptionsObject);
                if (circleExternal != null) circle = new CircleImpl(circleExternal);
            }
        }
        return circle;
    }

    @Override
    public void setMinZoomLevel2(float zoomLevel) {
        if (sdkNode != null) {
            sdkNode.setMaxZoomLevel(zoomLevel);
        }
    }

    /**
     * Forwards the flag straight to the map with no state kept here.
     */
    @Override
    public void showMapText(boolean isShow) {
        if (sdkNode != null) {
            sdkNode.showMapText(isShow);
        }
    }

    /**
     * A null source removes the location source from the map. Otherwise the adapter forwards
     * activate and deactivate to the caller's source.
     */
    @Override
    public void setLocationSource2(final IAMap.ILocationSource source) {
        if (sdkNode != null) {
            if (source == null) {
                sdkNode.setLocationSource(null);
            } else {
                sdkNode.setLocationSource(new LocationSource(){

                    @Override
                    public void activate(OnLocationChangedListener onLocationChangedListener) {
                        // The map's OnLocationChangedListener is bridged by a method reference, so
                        // each location the source reports goes straight to the map's
                        // onLocationChanged. The cast picks the RVLocationSource listener type as
                        // the target of the reference.
                        source.activate((com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource.OnLocationChangedListener)
                                onLocationChangedListener::onLocationChanged);
                    }

                    @Override
                    public void deactivate() {
                        source.deactivate();
                    }
                });
            }
        }
    }

    /**
     * The int is forwarded unchanged, so callers must pass values the AMap setMapType accepts.
     */
    @Override
    public void setMapType2(int mapType) {
        if (sdkNode != null) {
            sdkNode.setMapType(mapType);
        }
    }

    /**
     * A null adapter clears the map's adapter. Otherwise both callbacks wrap the marker and return
     * the caller's View unchanged, so a null View from the caller goes straight back to the SDK.
     */
    @Override
    public void setInfoWindowAdapter2(final IAMap.IInfoWindowAdapter adapter) {
        if (sdkNode != null) {
            if (adapter == null) {
                sdkNode.setInfoWindowAdapter(null);
            } else {
                sdkNode.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        return adapter.getInfoWindow(new MarkerImpl(marker));
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return adapter.getInfoContents(new MarkerImpl(marker));
                    }
                });
            }
        }
    }

    /**
     * Returns null only when there is no map; otherwise a new list, possibly empty, built from
     * getMapScreenMarkers with null entries skipped. For example, an SDK list of [m1, null, m2]
     * gives a list of two MarkerImpl wrappers.
     */
    @Override
    public List<IMarker> getMarkers() {
        ArrayList<IMarker> iMarkers = null;
        if (sdkNode != null) {
            iMarkers = new ArrayList<IMarker>();
            List<Marker> markers = sdkNode.getMapScreenMarkers();
            if (markers != null) {
                for (Marker marker : markers) {
                    if (marker != null) iMarkers.add(new MarkerImpl(marker));
                }
            }
        }
        return iMarkers;
    }

    /**
     * Maps the enable flag onto the map's showBuildings call.
     */
    @Override
    public void setBuildingsEnabled(boolean enable) {
        if (sdkNode != null) {
            sdkNode.showBuildings(enable);
        }
    }

    /**
     * The path string is forwarded unchecked; a null or bad path is left for the SDK to handle.
     */
    @Override
    public void setCustomMapStylePath2(String customMatStylePath) {
        if (sdkNode != null) {
            sdkNode.setCustomMapStylePath(customMatStylePath);
        }
    }

    /**
     * Delegates to the map's clear. Wrappers returned earlier by the add methods are not tracked
     * here, so callers still hold them afterwards.
     */
    @Override
    public void clear() {
        if (sdkNode != null) {
            sdkNode.clear();
        }
    }

    @Override
    public void setMaxZoomLevel2(float zoomLevel) {
        if (sdkNode != null) {
            sdkNode.setMinZoomLevel(zoomLevel);
        }
    }

    /**
     * Does not use sdkNode at all: the style is applied by the V7 invoker taken from the shared
     * proxy pool, which gets this wrapper and the options. If the factory or its invoker is
     * missing, the call does nothing and reports nothing.
     */
    @Override
    public void setCustomMapStyle(ICustomMapStyleOptions customMapStyleOptions) {
        IAMap3DSDKFactoryV7 factoryV7 = MapSDKProxyPool.INSTANCE.amap3DFactoryV7Proxy.get();
        if (factoryV7 != null) {
            IAMapInvokerV7 mapInvoker = factoryV7.getMapInvoker();
            if (mapInvoker != null) {
                mapInvoker.setMapStyle(this, customMapStyleOptions);
            }
        }
    }

    /**
     * Unlike getUiSettings2, the projection is not cached: each call wraps the map's current
     * Projection in a new ProjectionImpl, or returns null.
     */
    @Override
    public IProjection getProjection2() {
        IProjection iProjection = null;
        if (sdkNode != null) {
            Projection projection = sdkNode.getProjection();
            if (projection != null) iProjection = new ProjectionImpl(projection);
        }
        return iProjection;
    }

    /**
     * Same pattern as the other add methods: null options, a non-PolylineOptions node, or a null
     * SDK result all give null.
     */
    @Override
    public IPolyline addPolyline(IPolylineOptions options) {
        IPolyline polyline = null;
        if (sdkNode != null && options != null) {
            Object polylineOptionsObject = options.getSDKNode();
            if (polylineOptionsObject instanceof PolylineOptions) {
                Polyline polylineExternal = sdkNode.addPolyline((PolylineOptions) polylineOptionsObject);
                if (polylineExternal != null) {
                    polyline = new PolylineImpl(polylineExternal);
                }
            }
        }
        return polyline;
    }

    /**
     * The style ID is forwarded as is.
     */
    @Override
    public void setCustomMapStyleId(String styleId) {
        if (sdkNode != null) sdkNode.setCustomMapStyleID(styleId);
    }

    @Override
    public void setLogoPosition(int type) {
        if (sdkNode != null) sdkNode.setMyLocationType(type);
    }

    /**
     * Lazy init: if the map is missing or returns no settings, the field stays null and the next
     * call tries again. Once set, later calls return the same wrapper even if the map would return
     * a different object.
     */
    @Override
    public IUiSettings getUiSettings2() {
        if (uiSettings == null) {
            if (sdkNode != null) {
                UiSettings uiSettingsExternal = sdkNode.getUiSettings();
                if (uiSettingsExternal != null) uiSettings = new UiSettingsImpl(uiSettingsExternal);
            }
        }
        return uiSettings;
    }

    @Override
    public void recycle() {
        if (sdkNode != null) sdkNode.stopAnimation();
    }

    /**
     * Returns a PolygonImpl only when the options wrap AMap PolygonOptions and the map creates a
     * polygon; every other path returns null.
     */
    @Override
    public IPolygon addPolygon(IPolygonOptions polygonOptions) {
        IPolygon iPolygon = null;
        if (sdkNode != null && polygonOptions != null) {
            Object polygonOptionsStub = polygonOptions.getSDKNode();
            if (polygonOptionsStub instanceof PolygonOptions) {
                Polygon polygon = sdkNode.addPolygon((PolygonOptions) polygonOptionsStub);
                if (polygon != null) {
                    iPolygon = new PolygonImpl(polygon);
                }
            }
        }
        return iPolygon;
    }

    /**
     * A null bounds lifts the limits by passing null to the map. A non-null bounds that does not
     * wrap AMap LatLngBounds is ignored, so any earlier limits stay in place.
     */
    @Override
    public void setLatLngBoundsRestriction(ILatLngBounds bounds) {
        if (sdkNode != null) {
            if (bounds == null) {
                sdkNode.setMapStatusLimits(null);
            } else {
                Object boundsObject = bounds.getSDKNode();
                if (boundsObject instanceof LatLngBounds) {
                    sdkNode.setMapStatusLimits(((LatLngBounds) boundsObject));
                }
            }
        }
    }

    /**
     * Animates with the SDK's default duration and no callback; an update of the wrong type is
     * dropped silently.
     */
    @Override
    public void animateCamera(ICameraUpdate cameraUpdate) {
        if (sdkNode != null && cameraUpdate != null) {
            Object cameraUpdateObject = cameraUpdate.getSDKNode();
            if (cameraUpdateObject instanceof CameraUpdate) sdkNode.animateCamera((CameraUpdate) cameraUpdateObject);
        }
    }

    /**
     * The listener's boolean is returned to the SDK unchanged, so it decides whether the click is
     * treated as handled there.
     */
    @Override
    public void setOnMarkerClickListener2(final IOnMarkerClickListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnMarkerClickListener(null);
            } else {
                sdkNode.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return listener.onMarkerClick(new MarkerImpl(marker));
                    }
                });
            }
        }
    }

    /**
     * Each POI click is wrapped in a new PoiImpl; passing null removes the handler.
     */
    @Override
    public void setOnPOIClickListener2(final IOnPOIClickListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnPOIClickListener(null);
            } else {
                sdkNode.setOnPOIClickListener(new AMap.OnPOIClickListener() {
                    @Override
                    public void onPOIClick(Poi poi) {
                        listener.onPOIClick(new PoiImpl(poi));
                    }
                });
            }
        }
    }

    @Override
    public void setTouchPoiEnabled(boolean isOn) {
        if (sdkNode != null) sdkNode.setMapCustomEnable(isOn);
    }

    /**
     * The tapped coordinate comes from the SDK and is wrapped in a new LatLngImpl for each click.
     */
    @Override
    public void setOnMapClickListener2(final IOnMapClickListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnMapClickListener(null);
            } else {
                sdkNode.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        listener.onMapClick(new LatLngImpl(latLng));
                    }
                });
            }
        }
    }

    /**
     * Unwraps the options, adds the marker and wraps it; a null result from the map, null options
     * or a non-MarkerOptions node all give null.
     */
    @Override
    public IMarker addMarker(IMarkerOptions markerOptions) {
        IMarker iMarker = null;
        if (sdkNode != null && markerOptions != null) {
            Object markerOptionsObject = markerOptions.getSDKNode();
            if (markerOptionsObject instanceof MarkerOptions) {
                Marker markerExternal = sdkNode.addMarker(((MarkerOptions) markerOptionsObject));
                if (markerExternal != null) {
                    iMarker = new MarkerImpl(markerExternal);
                }
            }
        }
        return iMarker;
    }

    /**
     * Passing null clears the map's loaded listener; otherwise onMapLoaded is forwarded with no
     * arguments to wrap.
     */
    @Override
    public void setOnMapLoadedListener2(final IOnMapLoadedListener listener) {
        if (sdkNode != null) {
            if (listener == null) {
                sdkNode.setOnMapLoadedListener(null);
            } else {
                sdkNode.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        listener.onMapLoaded();
                    }
                });
            }
        }
    }

    /**
     * Screen coordinates are forwarded unchanged with no range check here.
     */
    @Override
    public void setPointToCenter2(int x, int y) {
        if (sdkNode != null) {
            sdkNode.setPointToCenter(x, y);
        }
    }

    /**
     * Returns a TileOverlayImpl only for TileOverlayOptions that the map accepts; otherwise null.
     */
    @Override
    public ITileOverlay addTileOverlay(ITileOverlayOptions tileOverlayOptions) {
        ITileOverlay iTileOverlay = null;
        if (sdkNode != null && tileOverlayOptions != null) {
            Object tileOverlayOptionsObject = tileOverlayOptions.getSDKNode();
            if (tileOverlayOptionsObject instanceof TileOverlayOptions) {
                TileOverlay tileOverlay = sdkNode.addTileOverlay(((TileOverlayOptions) tileOverlayOptionsObject));
                if (tileOverlay != null) iTileOverlay = new TileOverlayImpl(tileOverlay);
            }
        }
        return iTileOverlay;
    }

    /**
     * Applies the update right away with no animation and no callback, unlike animateCamera and
     * animateCameraWithCallback; a non-CameraUpdate node is ignored.
     */
    @Override
    public void moveCamera(ICameraUpdate cameraUpdate) {
        if (sdkNode != null && cameraUpdate != null) {
            Object cameraUpdateObjectStub = cameraUpdate.getSDKNode();
            if (cameraUpdateObjectStub instanceof CameraUpdate) {
                sdkNode.moveCamera(((CameraUpdate) cameraUpdateObjectStub));
            }
        }
    }

    /**
     * Forwards the flag. The location data itself comes from the source set through
     * setLocationSource2.
     */
    @Override
    public void setMyLocationEnabled(boolean myLocationEnabled) {
        if (sdkNode != null) {
            sdkNode.setMyLocationEnabled(myLocationEnabled);
        }
    }
}
