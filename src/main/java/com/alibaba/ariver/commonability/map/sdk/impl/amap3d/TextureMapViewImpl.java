/*
 * Adapts an AMap TextureMapView to the ITextureMapView interface in the same way as the MapView
 * adapter. Constructors build the TextureMapView for the superclass, and view, child and lifecycle
 * calls forward to it unchanged. getMap wraps its map in an AMapImpl once and then returns that
 * cached wrapper. loadWorldVectorMap passes this wrapper to the MapBox texture-view invoker from
 * MapSDKProxyPool and does nothing if no factory or invoker exists.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxTextureMapViewInvoker;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;

public class TextureMapViewImpl extends AMap3DSDKNode<TextureMapView> implements ITextureMapView<TextureMapView>{
    /**
     * Cached result of getMap: null until first requested, and not reset anywhere in this class.
     */
    protected IAMap aMap;

    public TextureMapViewImpl(Context context){
        super(new TextureMapView(context));
    }

    public TextureMapViewImpl(Context context, AttributeSet attrs){
        super(new TextureMapView(context, attrs));
    }

    public TextureMapViewImpl(Context context, AttributeSet attrs, int defStyle){
        super(new TextureMapView(context, attrs, defStyle));
    }

    /**
     * Calls getSDKNode on the options immediately, so null options throw NullPointerException
     * during construction.
     */
    public TextureMapViewImpl(Context context, IAMapOptions<AMapOptions> options){
        super(new TextureMapView(context, options.getSDKNode()));
    }

    @Override
    public View asView() {
        return b;
    }

    @Override
    public IAMap getMap() {
        // Lazy creation means the AMapImpl is built once and every later call returns that same
        // instance.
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
        // Uses getTextureMapViewInvoker rather than the MapView invoker, so the handler receives a
        // TextureMapViewImpl. Exceptions from the invoker are not caught here.
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKProxyPool.INSTANCE.mapBoxProxy.get();
        if(null != mapBoxSDKFactory){
            IMapBoxTextureMapViewInvoker textureMapViewInvoker = mapBoxSDKFactory.getTextureMapViewInvoker();
            if(null != textureMapViewInvoker){
                textureMapViewInvoker.invokeTextureMapView(this, isShow);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passed through as-is, so the host decides when each lifecycle step runs and which Bundle
        // is supplied.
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
