/*
 * Serves as the single entry point through which SDK-neutral code obtains map objects: methods
 * starting with new build fresh options, models, animations and views, while methods starting with
 * static return the SDK's helper objects such as the camera-update factory, map projection, maps
 * initializer, bitmap descriptor factory and map utilities. Every return type is a wrapper
 * interface, so callers work with those interfaces rather than SDK classes.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;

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

/**
 * 地图SDK工厂类，通过这里去创建地图相关的对象
 */
public interface IMapSDKFactory {

    /**
     * Returns a builder from the ILatLngBounds model rather than a finished bounds value.
     */
    ILatLngBounds.IBuilder newLatLngBoundsBuilder();

    IAMap staticAMap();

    ICameraUpdateFactory staticCameraUpdateFactory();

    /**
     * Latitude comes first, then longitude.
     */
    ILatLng newLatLng(double latitude, double longitude);

    ITranslateAnimation newTranslateAnimation(ILatLng latLng);

    ICustomMapStyleOptions newCustomMapStyleOptions();

    IPolylineOptions newPolylineOptions();

    IPolygonOptions newPolygonOptions();

    IMapProjection staticMapProjection();

    IMapsInitializer staticMapsInitializer();

    IGroundOverlayOptions newGroundOverlayOptions();

    /**
     * Takes four floats, passed in the order scaleFactor, scaleFactor1, scaleFactor2,
     * scaleFactor3.
     */
    IScaleAnimation newScaleAnimation(float scaleFactor, float scaleFactor1, float scaleFactor2, float scaleFactor3);

    /**
     * Two view families are offered, ITextureMapView and IMapView, each with four overloads: a
     * bare Context, a Context with IAMapOptions, and a Context with an AttributeSet with or
     * without a defStyle int.
     */
    ITextureMapView newTextureMapView(Context context, IAMapOptions aMapOptions);

    ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet);

    IAMapUtils staticAMapUtils();

    /**
     * Arguments go as target, zoom, skew, bearing; swapping the three floats still compiles, so
     * keep this order.
     */
    ICameraPosition newCameraPosition(ILatLng latLng, float zoom, float skew, float bearing);

    IAnimationSet newAnimationSet(boolean shareInterpolator);

    ITileOverlayOptions newTileOverlayOptions();

    IMarkerOptions newMarkerOptions();

    ICircleOptions newCircleOptions();

    IMapView newMapView(Context context, IAMapOptions aMapOptions);

    IMapView newMapView(Context context);

    IBitmapDescriptorFactory staticBitmapDescriptorFactory();

    IMapView newMapView(Context context, AttributeSet attributeSet, int defStyle);

    IMapView newMapView(Context context, AttributeSet attributeSet);

    /**
     * Supplies the IAMapOptions taken by the options overloads of newMapView and
     * newTextureMapView.
     */
    IAMapOptions newAMapOptions();

    ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet, int defStyle);

    IMyLocationStyle staticMyLocationStyle();

    ITextureMapView newTextureMapView(Context context);

}
