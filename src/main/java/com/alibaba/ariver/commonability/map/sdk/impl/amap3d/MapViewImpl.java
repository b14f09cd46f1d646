/*
 * Adapts an AMap 3D MapView to the IMapView interface. Each constructor builds the MapView and
 * passes it to the superclass, and the view, child and lifecycle methods forward their calls
 * unchanged. getMap wraps the SDK map in an AMapImpl once and reuses that wrapper afterwards.
 * loadWorldVectorMap leaves the view alone and instead hands this wrapper to a MapBox invoker
 * looked up from MapSDKProxyPool, doing nothing when none is available.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxMapViewInvoker;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;

public class MapViewImpl extends AMap3DSDKNode<MapView> implements IMapView<MapView>{
    /**
     * Cached result of getMap: null until the first getMap call, and never cleared afterwards
     * within this class.
     */
    protected IAMap aMap;

    public MapViewImpl(Context context){
        super(new MapView(context));
    }

    public MapViewImpl(Context context, AttributeSet attributeSet){
        super(new MapView(context, attributeSet));
    }

    public MapViewImpl(Context context, AttributeSet attrs, int defStyle){
        super(new MapView(context, attrs, defStyle));
    }

    /**
     * Unwraps the options with getSDKNode before building the view, so a null options argument
     * throws NullPointerException here.
     */
    public MapViewImpl(Context context, IAMapOptions<AMapOptions> options){
        super(new MapView(context, options.getSDKNode()));
    }

    @Override
    public View asView() {
        return b;
    }

    @Override
    public IAMap getMap() {
        // Built on the first call and returned as-is afterwards, so every caller shares the same
        // AMapImpl instance.
        if(null == aMap){
            aMap = new AMapImpl(b.getMap());
        }
        return aMap;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        b.addView(view, layoutParams);
    }

    @Override
    public View getChildAt(int index) {
        return b.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return b.getChildCount();
    }

    @Override
    public void loadWorldVectorMap(boolean isShow) {
        // Both the factory and its invoker are optional, and if either is missing the request is
        // dropped silently. Unlike the MapsInitializerImpl version, an exception from
        // invokeMapView is not caught and reaches the caller.
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKProxyPool.INSTANCE.mapBoxProxy.get();
        if(null != mapBoxSDKFactory){
            IMapBoxMapViewInvoker mapViewInvoker = mapBoxSDKFactory.getMapViewInvoker();
            if(null != mapViewInvoker){
                mapViewInvoker.invokeMapView(this, isShow);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Lifecycle calls are forwarded unchanged, so the ordering and the Bundle passed are
        // entirely the caller's responsibility.
        b.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        b.onDestroy();
    }

    @Override
    public void onPause() {
        b.onPause();
    }

    @Override
    public void onResume() {
        b.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        b.onSaveInstanceState(bundle);
    }

    @Override
    public void removeView(View view) {
        b.removeView(view);
    }
}
