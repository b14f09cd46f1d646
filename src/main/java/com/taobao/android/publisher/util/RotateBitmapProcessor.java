/*
 * Image processor that turns a decoded bitmap upright using the EXIF orientation of its source
 * file. process gets the angle from readExifInterface and, when it is not zero, returns a rotated
 * bitmap. If rotating runs out of memory, the input bitmap is returned unchanged.
 */
package com.taobao.android.publisher.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.phenix.bitmap.BitmapProcessor;

import java.io.IOException;

public class RotateBitmapProcessor implements BitmapProcessor{
    @Override
    public String getId() {
        return "rotate";
    }

    @Override
    public Bitmap process(@NonNull String originUrl, @NonNull BitmapSupplier bitmapSupplier, @NonNull Bitmap bitmap) {
        try {
            int rotate = readExifInterface(originUrl);
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setRotate(rotate);
                // Filtering is on for smoother output. At 90 or 270 degrees the result's width and
                // height are swapped.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (OutOfMemoryError e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bitmap;
    }

    /**
     * The path must be a readable local file. If ExifInterface throws IOException, the angle stays
     * 0. Only the three plain rotations map to an angle; any other orientation value gives 0.
     */
    public static int readExifInterface(String path) {
        int rotationAngle = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    rotationAngle = 0;
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return rotationAngle;
    }

}
