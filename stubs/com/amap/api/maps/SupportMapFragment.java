package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the map engine's map fragment: shows a map view (with the options it was made
 * with) and hands out its map.
 */
public class SupportMapFragment extends Fragment {

    private AMapOptions mOptions;
    private MapView mMapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(AMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.mOptions = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new MapView(inflater.getContext(), mOptions);
        mMapView.onCreate(savedInstanceState);
        return mMapView;
    }

    public AMap getMap() {
        return mMapView != null ? mMapView.getMap() : null;
    }
}
