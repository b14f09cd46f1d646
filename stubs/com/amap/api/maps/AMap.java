/*
 * Map state lives in plain fields and one overlay list; each camera update is worked out by
 * CameraUpdate.apply against the view's size (1 pixel when the view is missing or not yet
 * measured) and then held between the zoom limits.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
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

/**
 * Stand-in for the map engine's map: a plain map that draws nothing. It keeps its camera (moved
 * and animated at once, telling the camera listener), the markers, lines, polygons, circles,
 * ground pictures and tile layers put on it, its settings (type, zoom limits, traffic, text, buildings, own
 * location and its style, styles, bounds limit) and listeners; a location source runs while the own location is
 * on, and the map is loaded when its view is created.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final View mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Object> mOverlays = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private float mMinZoom = CameraUpdateFactory.MIN_ZOOM;
    private float mMaxZoom = CameraUpdateFactory.MAX_ZOOM;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;
    private boolean mMapTextShown = true;
    private boolean mBuildingsShown = true;
    private boolean mMyLocationEnabled;
    private int mMyLocationType;
    private MyLocationStyle mMyLocationStyle;
    private Location mMyLocation;
    private LocationSource mLocationSource;
    private LatLngBounds mStatusLimits;
    private String mCustomMapStylePath;
    private String mCustomMapStyleId;
    private String mCustomTextureResourcePath;
    private boolean mMapCustomEnabled;
    private int mPointToCenterX = -1;
    private int mPointToCenterY = -1;
    private boolean mLoaded;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnPOIClickListener mOnPOIClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapLoadedListener mOnMapLoadedListener;

    public AMap(View view) {
        mView = view;
    }

    int getViewWidth() {
        return mView != null && mView.getWidth() > 0 ? mView.getWidth() : 1;
    }

    int getViewHeight() {
        return mView != null && mView.getHeight() > 0 ? mView.getHeight() : 1;
    }

    /** Called by the map view once it is created: the map counts as loaded. */
    void onLoaded() {
        mLoaded = true;
        if (mOnMapLoadedListener != null) {
            mOnMapLoadedListener.onMapLoaded();
        }
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        CameraPosition next = update.apply(mCamera, getViewWidth(), getViewHeight());
        if (next == null || next.target == null) {
            return;
        }
        mCamera = new CameraPosition(next.target, Math.max(mMinZoom, Math.min(mMaxZoom, next.zoom)), next.tilt, next.bearing);
        // The real map calls onCameraChange many times while the camera moves; this stub calls it
        // once and then onCameraChangeFinish straight away.
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and onFinish runs at once, unlike the real map, which calls back
     * when the animation ends; onCancel is never called here.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * An empty body, because camera moves here end before any call could stop them; the real map
     * halts a running animation.
     */
    public void stopAnimation() {
    }

    public Pair<Float, LatLng> calculateZoomToSpanLevel(int padding, int maxTargetWidth, int maxTargetHeight,
                                                       int maxZoom, LatLng start, LatLng finish) {
        if (start == null || finish == null) {
            return null;
        }
        return CameraUpdateFactory.fit(start, finish, maxTargetWidth - 2 * padding,
                maxTargetHeight - 2 * padding, Math.min(maxZoom, mMaxZoom));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mOverlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mOverlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        mOverlays.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mOverlays.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        mOverlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        mOverlays.add(overlay);
        return overlay;
    }

    /** Takes a marker, line, polygon, circle, ground picture or tile layer off the map. */
    public void removeOverlay(Object overlay) {
        mOverlays.remove(overlay);
    }

    public void clear() {
        mOverlays.clear();
    }

    /** The visible markers on the map. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : mOverlays) {
            if (overlay instanceof Marker && ((Marker) overlay).isVisible()) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** A shot of the map: a blank picture of the view's size, as the stand-in draws nothing. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener != null) {
            listener.onMapScreenShot(Bitmap.createBitmap(getViewWidth(), getViewHeight(), Bitmap.Config.ARGB_8888));
        }
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = Math.max(CameraUpdateFactory.MIN_ZOOM, zoom);
    }

    public void setMaxZoomLevel(float zoom) {
        mMaxZoom = Math.min(CameraUpdateFactory.MAX_ZOOM, zoom);
    }

    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public float getMaxZoomLevel() {
        return mMaxZoom;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void showMapText(boolean show) {
        mMapTextShown = show;
    }

    public void showBuildings(boolean show) {
        mBuildingsShown = show;
    }

    /**
     * The bounds are only stored: moveCamera does not keep the camera inside them, unlike the real
     * map, which holds the view within the set limits.
     */
    public void setMapStatusLimits(LatLngBounds bounds) {
        mStatusLimits = bounds;
    }

    public void setPointToCenter(int x, int y) {
        mPointToCenterX = x;
        mPointToCenterY = y;
    }

    public void setCustomMapStylePath(String path) {
        mCustomMapStylePath = path;
    }

    public void setCustomMapStyleID(String styleId) {
        mCustomMapStyleId = styleId;
    }

    public void setCustomTextureResourcePath(String path) {
        mCustomTextureResourcePath = path;
    }

    public void setMapCustomEnable(boolean enabled) {
        mMapCustomEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        if (style != null) {
            mMyLocationType = style.getMyLocationType();
        }
    }

    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mLocationSource = source;
        if (source != null && mMyLocationEnabled) {
            source.activate(location -> mMyLocation = location);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(location -> mMyLocation = location);
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    /**
     * The click listeners and the info window adapter set here are stored but never called by this
     * stub, since it has no drawn map to tap, unlike the real map, which calls them on user taps.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        mOnPOIClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
        if (listener != null && mLoaded) {
            listener.onMapLoaded();
        }
    }
}
