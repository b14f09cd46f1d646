/*
 * Declares the factory contract for the 2D map SDK. It has one method for each object the map
 * layer creates: map and texture views, support fragments and options, coordinates, bounds
 * builders, camera positions, overlay options, animations and helper objects. Only signatures are
 * defined here; construction lives in the class named by @DefaultImpl. The method set matches
 * IAMap3DSDKFactory's exactly, differing only in declaration order, so both expose the same
 * surface.
 */
package com.alibaba.ariver.commonability.map.api.sdk.amap2d;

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

@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.amap2d.AMap2DSDKFactory")
public interface IAMap2DSDKFactory extends IMapSDKFactory, Proxiable {

    @Override
    IAMapOptions newAMapOptions();

    @Override
    ICameraUpdateFactory staticCameraUpdateFactory();

    @Override
    IMapsInitializer staticMapsInitializer();

    @Override
    ITranslateAnimation newTranslateAnimation(ILatLng target);

    /**
     * Arguments are grouped per axis (fromX, toX, then fromY, toY), not as a from pair and a to
     * pair. Since all four are floats, swapping toX and fromY still compiles.
     */
    @Override
    IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY);

    @Override
    IAnimationSet newAnimationSet(boolean shareInterpolator);

    /**
     * The four newMapView overloads take the same argument shapes as the four newTextureMapView
     * overloads: a Context alone, with IAMapOptions, with an AttributeSet, or with an AttributeSet
     * and an int.
     */
    @Override
    IMapView newMapView(Context context);

    @Override
    IMapView newMapView(Context context, IAMapOptions aMapOptions);

    @Override
    IMapView newMapView(Context context, AttributeSet attrs);

    @Override
    IMapView newMapView(Context context, AttributeSet attrs, int v);

    @Override
    ITextureMapView newTextureMapView(Context context);

    @Override
    ITextureMapView newTextureMapView(Context context, IAMapOptions aMapOptions);

    @Override
    ITextureMapView newTextureMapView(Context context, AttributeSet attrs);

    @Override
    ITextureMapView newTextureMapView(Context context, AttributeSet attrs, int v);

    @Override
    ILatLng newLatLng(double lat, double lng);

    /**
     * Returns a builder rather than a finished ILatLngBounds.
     */
    @Override
    ILatLngBounds.IBuilder newLatLngBoundsBuilder();

    /**
     * The target comes first as an ILatLng. After it, zoom, dip and dim are all floats, so only
     * their position tells them apart.
     */
    @Override
    ICameraPosition newCameraPosition(ILatLng latLng, float zoom, float dip, float dim);

    @Override
    ICircleOptions newCircleOptions();

    @Override
    ICustomMapStyleOptions newCustomMapStyleOptions();

    @Override
    IGroundOverlayOptions newGroundOverlayOptions();

    @Override
    IMarkerOptions newMarkerOptions();

    @Override
    IPolygonOptions newPolygonOptions();

    @Override
    IPolylineOptions newPolylineOptions();

    @Override
    ITileOverlayOptions newTileOverlayOptions();

    @Override
    IBitmapDescriptorFactory staticBitmapDescriptorFactory();

    @Override
    IMapProjection staticMapProjection();

    @Override
    IAMapUtils staticAMapUtils();

    IAMapOptions staticAMapOptions();

    @Override
    IMyLocationStyle staticMyLocationStyle();

    IMyLocationStyle newMyLocationStyle();

    @Override
    IAMap staticAMap();

    ISupportMapFragment newSupportMapFragment();

    ISupportMapFragment newSupportMapFragment(IAMapOptions aMapOptions);

}
