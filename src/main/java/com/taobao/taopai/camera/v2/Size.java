/*
 * Holds a width and height pair with value equality on both dimensions and an ordering by pixel
 * area.
 */
package com.taobao.taopai.camera.v2;

import android.support.annotation.NonNull;

public class Size implements Comparable<Size> {
    private int mWidth;
    private int mHeight;

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size size = (Size) obj;
            return mWidth == size.mWidth && mHeight == size.mHeight;
        }
        return false;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    @Override
    public int hashCode() {
        // Swaps the two 16-bit halves of the width before the XOR with height, so 640x480 and
        // 480x640 hash differently.
        return mHeight ^ (mWidth << 16 | mWidth >>> 16);
    }

    @Override
    public int compareTo(@NonNull Size another) {
        // Orders by area: 1280x720 against 640x480 gives 921600 - 307200 = 614400, a positive
        // result, while equal-area sizes compare as 0.
        return this.mWidth * this.mHeight - another.mWidth * another.mHeight;
    }
}
