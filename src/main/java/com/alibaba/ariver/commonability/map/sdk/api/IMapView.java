/*
 * Wraps a map view: callers forward the Android lifecycle calls onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy to it, reach its IAMap through getMap, and get the plain View
 * from asView.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface IMapView<T> extends IMapSDKNode<T> {

    void addView(View view, ViewGroup.LayoutParams params);

    IAMap getMap();

    View getChildAt(int index);

    void onDestroy();

    void onCreate(Bundle bundle);

    int getChildCount();

    void onResume();

    void loadWorldVectorMap(boolean loadOtherMapSource);

    void removeView(View childAt);

    void onSaveInstanceState(Bundle bundle);

    void onPause();

    View asView();
}
