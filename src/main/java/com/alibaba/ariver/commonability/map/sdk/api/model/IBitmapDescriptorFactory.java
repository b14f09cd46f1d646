/*
 * Declares an SDK-side factory that builds bitmap descriptors from an in-memory bitmap or from an
 * Android resource id.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IBitmapDescriptorFactory<T> extends IMapSDKNode<T> {

    IBitmapDescriptor fromBitmap(Bitmap bitmap);

    IBitmapDescriptor fromResource(int resId);

}
