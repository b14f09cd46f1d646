/*
 * Builds a map view in the same way as RVMapView but through the factory's texture map view
 * methods. It has no web-map fallback and no world vector switch. The SDK node's view is added as
 * the only child this method adds.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;

/**
 * Map view
 */
public class RVTextureMapView extends BaseMapView {
    public RVTextureMapView(Context context) {
        super(context);
    }

    public RVTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVTextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RVTextureMapView(Context context, RVAMapOptions options) {
        super(context, options);
    }

    @Override
    protected void onCreateMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The factory is resolved per view. With no factory, mSDKNode is not assigned here.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(this);
        if (factory != null) {
            // Options take priority over attributes, and only this branch records the chosen SDK
            // in mMapSDK.
            if (mMapOptions != null) {
                mMapSDK = mMapOptions.getMapSDK();
                mSDKNode = factory.newTextureMapView(context, mMapOptions.getSDKNode());
            } else if (attrs != null && defStyleAttr != 0) {
                mSDKNode = factory.newTextureMapView(context, attrs, defStyleAttr);
            } else if (attrs != null) {
                mSDKNode = factory.newTextureMapView(context, attrs);
            } else {
                mSDKNode = factory.newTextureMapView(context);
            }
        }

        View mapView = mSDKNode != null ? mSDKNode.asView() : null;
        // Throws instead of adding nothing when no factory or node produced a view, so
        // construction fails early.
        if (mapView == null) {
            throw new NullPointerException("map view is null");
        }
        addView(mapView);
    }
}
