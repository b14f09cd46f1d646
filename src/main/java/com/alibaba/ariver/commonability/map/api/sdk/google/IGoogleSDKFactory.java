/*
 * Declares the Google-backed variant of the map SDK factory. It extends IMapSDKFactory and
 * Proxiable, and every method returns one of the abstract map interfaces (coordinates, bounds
 * builders, camera positions, overlay options, map and texture views, animations, fragments and
 * style objects), so callers never touch a Google SDK type through this file. The implementation
 * is bound by a class-name string, which keeps the concrete class out of this file's compile-time
 * dependencies.
 */
package com.alibaba.ariver.commonability.map.api.sdk.google;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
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
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * The fully qualified name is a plain string, so the compiler does not catch a rename or move of
 * that class; any such change must be copied here by hand.
 */
@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleSDKFactory")
public interface IGoogleSDKFactory extends IMapSDKFactory, Proxiable {

    @Override
    IBitmapDescriptorFactory staticBitmapDescriptorFactory();

    @Override
    ILatLng newLatLng(double latitude, double longitude);

    @Override
    ILatLngBounds.IBuilder newLatLngBoundsBuilder();

    @Override
    IAMapUtils staticAMapUtils();

    @Override
    IMapsInitializer staticMapsInitializer();

    @Override
    IMapProjection staticMapProjection();

    @Override
    ICameraPosition newCameraPosition(ILatLng target, float zoom, float tilt, float bearing);

    @Override
    ICameraUpdateFactory staticCameraUpdateFactory();

    @Override
    IPolylineOptions newPolylineOptions();

    @Override
    IPolygonOptions newPolygonOptions();

    @Override
    ICircleOptions newCircleOptions();

    @Override
    ICustomMapStyleOptions newCustomMapStyleOptions();

    /**
     * The four overloads follow the shapes of Android view constructors (context, attribute set,
     * default style attribute), plus one that takes IAMapOptions. The texture variants below
     * mirror them.
     */
    @Override
    IMapView newMapView(Context context);

    @Override
    IMapView newMapView(Context context, AttributeSet attrs);

    @Override
    IMapView newMapView(Context context, AttributeSet attrs, int defStyleAttr);

    @Override
    IMapView newMapView(Context context, IAMapOptions options);

    @Override
    ITextureMapView newTextureMapView(Context context);

    @Override
    ITextureMapView newTextureMapView(Context context, AttributeSet attrs);

    @Override
    ITextureMapView newTextureMapView(Context context, AttributeSet attrs, int defStyleAttr);

    @Override
    ITextureMapView newTextureMapView(Context context, IAMapOptions options);

    @Override
    IAMap staticAMap();

    @Override
    IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY);

    @Override
    ITranslateAnimation newTranslateAnimation(ILatLng target);

    @Override
    IAnimationSet newAnimationSet(boolean shareInterpolator);

    @Override
    IMarkerOptions newMarkerOptions();

    @Override
    IGroundOverlayOptions newGroundOverlayOptions();

    @Override
    ITileOverlayOptions newTileOverlayOptions();

    @Override
    IAMapOptions newAMapOptions();

    @Override
    IMyLocationStyle staticMyLocationStyle();

    IAMapOptions staticAMapOptions();

    ISupportMapFragment newSupportMapFragment();

    /**
     * This overload passes map options in at creation, alongside the no-argument form above.
     */
    ISupportMapFragment newSupportMapFragment(IAMapOptions options);

    IMyLocationStyle newMyLocationStyle();
}
