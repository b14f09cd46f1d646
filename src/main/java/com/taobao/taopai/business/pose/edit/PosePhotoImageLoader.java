/*
 * An image loader for the pose editor built on DefaultImageLoader. Its nested
 * RotateBitmapProcessor rotates decoded bitmaps by the EXIF rotation read from the source file.
 */
package com.taobao.taopai.business.pose.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.ugcvision.alipuzzle.loader.DefaultImageLoader;

public class PosePhotoImageLoader extends DefaultImageLoader {
    private Handler executor;

    public PosePhotoImageLoader(Handler executor) {
        this.executor = executor;
    }

    public static class RotateBitmapProcessor implements BitmapProcessor {
        String originUrl;

        /**
         * originUrl is the file whose EXIF data is read; the path passed to process is not used
         * for this.
         */
        public RotateBitmapProcessor(String originUrl) {
            this.originUrl = originUrl;
        }

        @Override
        public String getId() {
            return "rotate";
        }

        @Override
        public Bitmap process(@NonNull String path, @NonNull BitmapProcessor.BitmapSupplier supplier, @NonNull Bitmap bitmap) {
            try {
                // A rotation of 0 returns the input bitmap itself. Any other value produces a new,
                // filtered bitmap rotated by that many degrees. If memory runs out, the unrotated
                // bitmap is returned.
                int rotation = Utils.readExifInterface(originUrl);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }
}
