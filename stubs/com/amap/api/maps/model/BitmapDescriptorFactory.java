package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map engine's picture factory: a picture of a bitmap, or of a drawable
 * resource by its id.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
