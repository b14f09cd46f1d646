/*
 * Hosts a map view built by the SDK factory that MapSDKManager resolves for this view, and can
 * switch that view to the web map SDK. init may fill mMapOptions with web-map options before
 * handing off to the base init. onCreateMapView then builds the SDK node from those options, or
 * else from the layout attributes. It loads the world vector map setting and adds the node's view
 * as a child.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Map view
 */
public class RVMapView extends BaseMapView {
    /**
     * When true, init picks the web map without looking at the view id. It only has effect when no
     * options were given and the web map SDK is enabled.
     */
    protected boolean mEnableFallback;
    private static final String TAG = "RVMapView";
    /**
     * Suffix matched against the view's full resource name. For an entry named map_200, the name
     * ends with "_200", so the web map is chosen.
     */
    public static final String ID_ENABLE_FALLBACK = "_200";

    public RVMapView(Context context) {
        super(context);
    }

    public RVMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RVMapView(Context context, RVAMapOptions options) {
        super(context, options);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Explicit options always win: fallback is considered only when none were passed in and
        // the web map SDK switch is on.
        if (mMapOptions == null && RVMapSDKUtils.isWebMapSdkEnabled()) {
            if (mEnableFallback) {
                mMapOptions = new RVAMapOptions(MapSDKContext.MapSDK.WebMap);
            } else {
                // a view whose resource name ends with ID_ENABLE_FALLBACK falls back to the web map
                int id = getId();
                // A view without an id has no resource name, so it keeps the default SDK.
                if (id != View.NO_ID) {
                    String name = null;
                    // getResourceName throws for ids the app's resources do not know. The error is
                    // logged and name stays null, so no fallback happens.
                    try {
                        name = context.getResources().getResourceName(id);
                    } catch (Exception e) {
                        RVLogger.e(TAG, e);
                    }

                    if (name != null && name.endsWith(ID_ENABLE_FALLBACK)) {
                        mMapOptions = new RVAMapOptions(MapSDKContext.MapSDK.WebMap);
                    }
                }
            }
        }
        // Called after mMapOptions may have been set, so the base init sees the fallback choice.
        super.init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreateMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The factory is resolved per view. If none is found, mSDKNode is not assigned here and
        // the view check below decides.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(this);
        if (factory != null) {
            // Options take priority over layout attributes, and only this branch records the
            // chosen SDK in mMapSDK.
            if (mMapOptions != null) {
                mMapSDK = mMapOptions.getMapSDK();
                mSDKNode = factory.newMapView(context, mMapOptions.getSDKNode());
            } else if (attrs != null && defStyleAttr != 0) {
                mSDKNode = factory.newMapView(context, attrs, defStyleAttr);
            } else if (attrs != null) {
                mSDKNode = factory.newMapView(context, attrs);
            } else {
                mSDKNode = factory.newMapView(context);
            }
        }

        View mapView = mSDKNode != null ? mSDKNode.asView() : null;

        // Construction fails here rather than leaving an empty container when no factory or node
        // produced a view.
        if (mapView == null) {
            throw new NullPointerException("map view is null");
        }

        if (null != mSDKNode) {
            // Per-app switch keyed by the top app id; it defaults to off when no config is
            // present.
            boolean worldVector = RVMapConfigUtils.getConfigSwitch("ta_map_native_world_vector", RVMapUtils.getTopAppId(), false);
            mSDKNode.loadWorldVectorMap(worldVector);
        }
        addView(mapView);
    }
}
