/*
 * Implements the 3D-map factory interface by constructing a new wrapper object on every call,
 * including the static-named accessors, so no instance is shared between callers. staticAMap and
 * newCustomMapStyleOptions return null, so callers get no shared map or custom style options from
 * this factory. The camera-update factory, map utilities and bitmap-descriptor factory are built
 * with null as their wrapped engine object, while staticMapProjection wraps a freshly made engine
 * projection.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.IMapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation.AnimationSetImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.mapcore.MapProjectionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation.ScaleAnimationImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation.TranslateAnimationImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.BitmapDescriptorFactoryImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.CircleOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.GroundOverlayOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngBoundsBuilderImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MarkerOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MyLocationStyleImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolygonOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.PolylineOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.TileOverlayOptionsImpl;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * Stand-in for the mini-app map's 3D-map factory (the default of IAMap3DSDKFactory): makes the
 * program's 3D-map wrappers around the map engine's stand-ins; the engine has no shared map and no
 * custom styles here, so those give null.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AMap3DSDKFactory implements IAMap3DSDKFactory {

    @Override
    public ILatLngBounds.IBuilder newLatLngBoundsBuilder() {
        return new LatLngBoundsBuilderImpl();
    }

    @Override
    public IAMap staticAMap() {
        return null;
    }

    @Override
    public ICameraUpdateFactory staticCameraUpdateFactory() {
        return new CameraUpdateFactoryImpl(null);
    }

    @Override
    public ILatLng newLatLng(double latitude, double longitude) {
        return new LatLngImpl(latitude, longitude);
    }

    @Override
    public ITranslateAnimation newTranslateAnimation(ILatLng target) {
        return new TranslateAnimationImpl(target);
    }

    @Override
    public ICustomMapStyleOptions newCustomMapStyleOptions() {
        return null;
    }

    @Override
    public IPolylineOptions newPolylineOptions() {
        return new PolylineOptionsImpl();
    }

    @Override
    public IPolygonOptions newPolygonOptions() {
        return new PolygonOptionsImpl();
    }

    @Override
    public IMapProjection staticMapProjection() {
        return new MapProjectionImpl(new MapProjection());
    }

    @Override
    public IMapsInitializer staticMapsInitializer() {
        return new MapsInitializerImpl();
    }

    @Override
    public IGroundOverlayOptions newGroundOverlayOptions() {
        return new GroundOverlayOptionsImpl();
    }

    @Override
    public IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY) {
        return new ScaleAnimationImpl(fromX, toX, fromY, toY);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, IAMapOptions aMapOptions) {
        return new TextureMapViewImpl(context, aMapOptions);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet) {
        return new TextureMapViewImpl(context, attributeSet);
    }

    @Override
    public IAMapUtils staticAMapUtils() {
        return new AMapUtilsImpl(null);
    }

    @Override
    public ICameraPosition newCameraPosition(ILatLng latLng, float zoom, float skew, float bearing) {
        return new CameraPositionImpl(latLng, zoom, skew, bearing);
    }

    @Override
    public IAnimationSet newAnimationSet(boolean shareInterpolator) {
        return new AnimationSetImpl(shareInterpolator);
    }

    @Override
    public ITileOverlayOptions newTileOverlayOptions() {
        return new TileOverlayOptionsImpl();
    }

    @Override
    public IMarkerOptions newMarkerOptions() {
        return new MarkerOptionsImpl();
    }

    @Override
    public ICircleOptions newCircleOptions() {
        return new CircleOptionsImpl();
    }

    @Override
    public IMapView newMapView(Context context, IAMapOptions aMapOptions) {
        return new MapViewImpl(context, aMapOptions);
    }

    @Override
    public IMapView newMapView(Context context) {
        return new MapViewImpl(context);
    }

    @Override
    public IBitmapDescriptorFactory staticBitmapDescriptorFactory() {
        return new BitmapDescriptorFactoryImpl(null);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attributeSet, int defStyle) {
        return new MapViewImpl(context, attributeSet, defStyle);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attributeSet) {
        return new MapViewImpl(context, attributeSet);
    }

    @Override
    public IAMapOptions newAMapOptions() {
        return new AMapOptionsImpl();
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet, int defStyle) {
        return new TextureMapViewImpl(context, attributeSet, defStyle);
    }

    @Override
    public IMyLocationStyle staticMyLocationStyle() {
        return new MyLocationStyleImpl();
    }

    @Override
    public ITextureMapView newTextureMapView(Context context) {
        return new TextureMapViewImpl(context);
    }

    @Override
    public ISupportMapFragment newSupportMapFragment() {
        return new SupportMapFragmentImpl();
    }

    @Override
    public ISupportMapFragment newSupportMapFragment(IAMapOptions aMapOptions) {
        return new SupportMapFragmentImpl(aMapOptions);
    }

    @Override
    public IAMapOptions staticAMapOptions() {
        return new AMapOptionsImpl();
    }

    @Override
    public IMyLocationStyle newMyLocationStyle() {
        return new MyLocationStyleImpl();
    }
}
