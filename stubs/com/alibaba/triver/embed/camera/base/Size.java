package com.alibaba.triver.embed.camera.base;

import android.hardware.Camera;

/**
 * Stand-in for the mini-app camera library's frame size: a width and a height; equal to another
 * size, or to a device preview size, with the same sides.
 */
public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Size) {
            return mWidth == ((Size) o).mWidth && mHeight == ((Size) o).mHeight;
        }
        if (o instanceof Camera.Size) {
            return mWidth == ((Camera.Size) o).width && mHeight == ((Camera.Size) o).height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
