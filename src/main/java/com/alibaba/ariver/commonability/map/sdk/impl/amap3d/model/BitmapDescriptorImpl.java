/*
 * Wraps an AMap BitmapDescriptor so that IBitmapDescriptor can read its Bitmap, and so markers and
 * ground overlays can unwrap it as an icon or image.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;

public class BitmapDescriptorImpl extends AMap3DSDKNode<BitmapDescriptor> implements IBitmapDescriptor<BitmapDescriptor> {
    public BitmapDescriptorImpl(BitmapDescriptor bitmapDescriptor) {
        super(bitmapDescriptor);
    }

    @Override
    public Bitmap getBitmap() {
        // Returns null when no descriptor is held, rather than throwing.
        return node != null ? node.getBitmap() : null;
    }
}
