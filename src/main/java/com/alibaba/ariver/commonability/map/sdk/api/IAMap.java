/*
 * Declares the map-control operations callers use on a wrapped SDK map: camera moves and
 * animations, zoom limits, overlays such as markers, circles, polylines, polygons, ground and tile
 * overlays, map styles, UI settings and event listeners. Listener and callback parameters use the
 * nested interfaces declared here, and coordinates, camera positions and overlays travel as the
 * model interfaces instead of SDK classes.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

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

import java.util.List;

public interface IAMap<T> extends IMapSDKNode<T> {

    /**
     * Zoom setters take a float, while getMinZoomLevel and getMaxZoomLevel return an int.
     */
    void setMinZoomLevel2(float zoom);

    IUiSettings getUiSettings2();

    void setMapLanguage(String language);

    void setOnMapScreenShotListener(IOnMapScreenShotListener listener);

    /**
     * Unlike animateCamera, this takes a duration and an ICancelableCallback with onFinish and
     * onCancel hooks.
     */
    void animateCameraWithCallback(ICameraUpdate cameraUpdate, long duration, ICancelableCallback callback);

    ICircle addCircle(ICircleOptions circleOptions);

    int getMapType();

    void setLocationSource2(ILocationSource locationSource);

    void showMapText(boolean isShow);

    /**
     * getMapType returns an int and setMapType2 takes an int, so map types are plain integer codes
     * at this layer; logo position works the same way.
     */
    void setMapType2(int type);

    void setOnInfoWindowClickListener2(IOnInfoWindowClickListener listener);

    void setCustomMapStylePath2(String filePath);

    void clear();

    void setMaxZoomLevel2(float zoom);

    void setOnCameraChangeListener2(IOnCameraChangeListener listener);

    int getLogoPosition();

    void setLogoPosition(int position);

    void recycle();

    int getCameraMode();

    IPolygon addPolygon(IPolygonOptions polygonOption);

    void setLatLngBoundsRestriction(ILatLngBounds bounds);

    void animateCamera(ICameraUpdate cameraUpdate);

    void setCustomMapStyle(ICustomMapStyleOptions customMapStyleOptions);

    void setOnMarkerClickListener2(IOnMarkerClickListener listener);

    void setOnPOIClickListener2(IOnPOIClickListener listener);

    void setTouchPoiEnabled(boolean useMapProvided);

    int getMaxZoomLevel();

    IGroundOverlay addGroundOverlay(IGroundOverlayOptions options);

    IPolyline addPolyline(IPolylineOptions options);

    void setInfoWindowAdapter2(IInfoWindowAdapter adapter);

    /**
     * Note the argument order: y comes before x.
     */
    void setPointToCenter2(int y, int x);

    void setTrafficEnabled2(boolean enabled);

    ITileOverlay addTileOverlay(ITileOverlayOptions options);

    void setOnMapClickListener2(IOnMapClickListener listener);

    /**
     * ICameraUpdateFactory is the declared source of the ICameraUpdate values taken by moveCamera,
     * animateCamera and animateCameraWithCallback.
     */
    void moveCamera(ICameraUpdate cameraUpdate);

    IProjection getProjection2();

    int getMinZoomLevel();

    IMarker addMarker(IMarkerOptions options);

    ICameraPosition getCameraPosition2();

    void setMyLocationEnabled(boolean myLocationEnabled);

    void setOnMapLoadedListener2(IOnMapLoadedListener listener);

    List<IMarker> getMarkers();

    void setBuildingsEnabled(boolean buildings2D3DEnabled);

    /**
     * Three ways to style the map are declared: a style ID here, a file path through
     * setCustomMapStylePath2, and an ICustomMapStyleOptions object through setCustomMapStyle.
     */
    void setCustomMapStyleId(String styleId);

    /**
     * Takes padding on four sides plus the southwest and northeast corners of a box, and returns
     * both results in one android.util.Pair: a Float first and an ILatLng second.
     */
    Pair<Float, ILatLng> getDistanceAndLatLng(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, ILatLng southwest, ILatLng northeast);

    /**
     * The listener and callback types of the setters above; the SDK objects they receive come
     * wrapped.
     */
    interface IOnCameraChangeListener {
        void onCameraChange(ICameraPosition cameraPosition);

        void onCameraChangeFinish(ICameraPosition cameraPosition);
    }

    interface ILocationSource {
        /**
         * activate takes a plain Object, so the SDK's location-change listener is passed through
         * untyped and an implementation has to cast it before use.
         */
        void activate(Object onLocationChangedListener);

        void deactivate();
    }

    interface IOnPOIClickListener {
        /**
         * The clicked POI arrives only as an IMapSDKNode, with no POI-specific model type.
         */
        void onPOIClick(IMapSDKNode poi);
    }

    interface IOnMapLoadedListener {
        void onMapLoaded();
    }

    interface IOnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    interface IOnInfoWindowClickListener {
        void onInfoWindowClick(IMarker marker);
    }

    interface IInfoWindowAdapter {
        View getInfoWindow(IMarker marker);

        View getInfoContents(IMarker marker);
    }

    interface IOnMapClickListener {
        void onMapClick(ILatLng latLng);
    }

    interface IOnMarkerClickListener {
        /**
         * Returns a boolean, unlike the other click listeners here, which all return void.
         */
        boolean onMarkerClick(IMarker marker);
    }

    interface ICancelableCallback {
        void onFinish();

        void onCancel();
    }

}
