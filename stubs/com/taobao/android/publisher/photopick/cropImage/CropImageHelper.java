/**
 * Stand-in for the publisher SDK's CropImageHelper: the turn in degrees that an EXIF orientation
 * asks for, and closing a stream without failing.
 */
package com.taobao.android.publisher.photopick.cropImage;

import android.media.ExifInterface;

import java.io.Closeable;

public class CropImageHelper {
    /** 90, 180 or 270 for the three turned orientations; 0 for any other value. */
    public static int getRotationForOrientationValue(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
