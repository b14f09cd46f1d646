package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map engine's picture of a marker or texture: the bitmap it shows (null where
 * it was named by a resource the engine has not drawn).
 */
public class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
