package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Stand-in for the mini-app map component's marker or texture picture over the engine's own one,
 * with the bitmap it shows.
 */
public interface IBitmapDescriptor<T> extends IMapSDKNode<T> {

    Bitmap getBitmap();
}
