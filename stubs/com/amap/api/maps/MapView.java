package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map engine's map view: an empty frame that holds its map (made on first ask,
 * starting at the options' camera when given) and follows the host's lifecycle; the map counts as
 * loaded once the view is created.
 */
public class MapView extends FrameLayout {

    private final AMapOptions mOptions;
    private AMap mMap;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOptions = null;
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOptions = null;
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        mOptions = options;
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
            if (mOptions != null && mOptions.camera != null) {
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mOptions.camera));
            }
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(() -> getMap().onLoaded());
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
