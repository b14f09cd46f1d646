package com.talvario.android.gallery.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image for a preview off the main thread: the image at the uri is read scaled down by
 * a power of two until it fits the requested size, and the callback gets the bitmap or the reason
 * it failed on the main thread. The context to read with is the task's one parameter.
 */
public class BitMapPreviewLoadTask extends AsyncTask<Context, Void, Object> {

    /**
     * Gets the decoded bitmap, or the exception where the uri can't be read or decoded.
     */
    public interface BitmapPreviewLoadCallback {
        void onBitmapLoaded(@NonNull Bitmap bitmap);

        void onBitmapLoadFailed(@NonNull Exception e);
    }

    private final Uri uri;

    private final int requiredWidth;

    private final int requiredHeight;

    private final BitmapPreviewLoadCallback callback;

    public BitMapPreviewLoadTask(Uri uri, int requiredWidth, int requiredHeight, BitmapPreviewLoadCallback callback) {
        this.uri = uri;
        this.requiredWidth = requiredWidth;
        this.requiredHeight = requiredHeight;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Context... contexts) {
        if (uri == null || contexts == null || contexts.length == 0 || contexts[0] == null) {
            return new IllegalArgumentException("no uri or context to load the preview with");
        }
        Context context = contexts[0];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return new IOException("not an image: " + uri);
            }
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, requiredWidth, requiredHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return new IOException("could not decode " + uri);
            }
            return bitmap;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * The largest power of two that keeps the decoded image at least as large as the required
     * size in both directions.
     */
    static int calculateInSampleSize(int width, int height, int requiredWidth, int requiredHeight) {
        int inSampleSize = 1;
        if (requiredWidth <= 0 || requiredHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= requiredWidth && height / (inSampleSize * 2) >= requiredHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof Bitmap) {
            callback.onBitmapLoaded((Bitmap) result);
        } else {
            callback.onBitmapLoadFailed((Exception) result);
        }
    }
}
