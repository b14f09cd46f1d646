/**
 * Stand-in for the publisher SDK's TMImlabBitmapRegionTileSource: the picture the crop view shows, a
 * preview decoded down to about the given size from a picture's uri, with the full picture's size
 * and its turn (from the picture's EXIF data).
 */
package com.taobao.android.publisher.photopick.cropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * The constructor copies a BitmapSource's preview, width and turn as they stand, so
 * loadInBackground must finish first, or it gets null, 0 and 0. The sample size doubles while the
 * longer side divided by twice the sample still reaches the preview size: a 4000×3000 picture with
 * size 1024 gives sample 2, then stops, since 4000/4 = 1000 is under 1024. The stream is opened
 * anew for each read: bounds, preview and EXIF.
 */
public class TMImlabBitmapRegionTileSource {
    private Bitmap mPreview;
    private int mImageWidth;
    private int mRotation;

    public TMImlabBitmapRegionTileSource() {
    }

    public TMImlabBitmapRegionTileSource(Context context, BitmapSource source) {
        mPreview = source.getPreviewBitmap();
        mImageWidth = source.mImageWidth;
        mRotation = source.mRotation;
    }

    public Bitmap getPreview() {
        return mPreview;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getRotation() {
        return mRotation;
    }

    public abstract static class BitmapSource {
        public enum State { NOT_LOADED, LOADED, ERROR_LOADING }

        private State mState = State.NOT_LOADED;
        private Bitmap mPreview;
        int mImageWidth;
        int mRotation;
        private final int mPreviewSize;

        protected BitmapSource(int previewSize) {
            mPreviewSize = Math.max(1, previewSize);
        }

        /** Decodes the preview; false (state ERROR_LOADING) when the picture can't be read. */
        public boolean loadInBackground() {
            SimpleBitmapRegionDecoder decoder = loadBitmapRegionDecoder();
            if (decoder == null) {
                mState = State.ERROR_LOADING;
                return false;
            }
            mImageWidth = decoder.getWidth();
            int sample = 1;
            while (Math.max(decoder.getWidth(), decoder.getHeight()) / (sample * 2) >= mPreviewSize) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            mPreview = decode(options);
            mRotation = readRotation();
            mState = mPreview == null ? State.ERROR_LOADING : State.LOADED;
            return mPreview != null;
        }

        public State getLoadingState() {
            return mState;
        }

        public Bitmap getPreviewBitmap() {
            return mPreview;
        }

        /** The full picture's size, read without decoding it; null when it can't be read. */
        public SimpleBitmapRegionDecoder loadBitmapRegionDecoder() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            final int width = options.outWidth;
            final int height = options.outHeight;
            if (width <= 0 || height <= 0) {
                return null;
            }
            return new SimpleBitmapRegionDecoder() {
                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }
            };
        }

        protected abstract InputStream openStream() throws IOException;

        private Bitmap decode(BitmapFactory.Options options) {
            try (InputStream in = openStream()) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        private int readRotation() {
            try (InputStream in = openStream()) {
                if (in == null) {
                    return 0;
                }
                return CropImageHelper.getRotationForOrientationValue(new ExifInterface(in)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
    }

    public static class UriBitmapSource extends BitmapSource {
        private final Context mContext;
        private final Uri mUri;

        public UriBitmapSource(Context context, Uri uri, int previewSize) {
            super(previewSize);
            mContext = context;
            mUri = uri;
        }

        @Override
        protected InputStream openStream() throws IOException {
            return mContext.getContentResolver().openInputStream(mUri);
        }
    }
}
