/*
 * Creates IBitmapDescriptor wrappers from Android resource ids or Bitmap objects using the static
 * methods of the AMap BitmapDescriptorFactory. Neither method uses the factory instance passed to
 * the constructor. When the SDK returns null, the method returns null instead of wrapping it, so
 * callers must check the result before handing it to a marker or overlay.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

public class BitmapDescriptorFactoryImpl extends AMap3DSDKNode<BitmapDescriptorFactory> implements IBitmapDescriptorFactory<BitmapDescriptorFactory> {
    public BitmapDescriptorFactoryImpl(BitmapDescriptorFactory bitmapDescriptorFactory) {
        super(bitmapDescriptorFactory);
    }

    @Override
    public IBitmapDescriptor fromResource(int resourceId) {
        // A resource id that the SDK cannot turn into a descriptor gives null here, and null is
        // passed on to the caller.
        BitmapDescriptor sdkNode = BitmapDescriptorFactory.fromResource(resourceId);
        if (sdkNode != null) {
            return  new BitmapDescriptorImpl(sdkNode);
        }
        return null;
    }

    @Override
    public IBitmapDescriptor fromBitmap(Bitmap bitmap) {
        BitmapDescriptor sdkNode = BitmapDescriptorFactory.fromBitmap(bitmap);
        if (sdkNode != null) {
            return  new BitmapDescriptorImpl(sdkNode);
        }
        return null;
    }

}
