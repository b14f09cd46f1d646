/*
 * Wraps the gallery's decoder so its results reach this package's callback through an adapter, and
 * so a run started without a context reads the image with the one given to the constructor.
 */
package com.talvario.designercontributionbase.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The gallery's preview decoder, bound to the context it reads the image with, reporting to this
 * package's callback.
 */
public class BitMapPreviewLoadTask extends com.talvario.android.gallery.preview.BitMapPreviewLoadTask {

    /**
     * The adapter calls onBitmapLoadFailed, which by default passes to onLoadFailed, so an
     * implementer may override either.
     */
    public interface BitmapPreviewLoadCallback {
        void onBitmapLoaded(@NonNull Bitmap bitmap);

        /**
         * A failed load; the shown image stays as it was unless the callee changes it.
         */
        default void onLoadFailed(@NonNull Exception e) {
        }

        default void onBitmapLoadFailed(@NonNull Exception e) {
            onLoadFailed(e);
        }
    }

    private final Context context;

    public BitMapPreviewLoadTask(Context context, Uri uri, int requiredWidth, int requiredHeight,
                                 final BitmapPreviewLoadCallback callback) {
        // The callback is dereferenced only when a result arrives, so a null callback fails then,
        // not here.
        super(uri, requiredWidth, requiredHeight,
                new com.talvario.android.gallery.preview.BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                        callback.onBitmapLoaded(bitmap);
                    }

                    @Override
                    public void onBitmapLoadFailed(@NonNull Exception e) {
                        callback.onBitmapLoadFailed(e);
                    }
                });
        this.context = context;
    }

    @Override
    protected Object doInBackground(Context... contexts) {
        // Contexts whose first element is non-null are passed through as given; an empty array, a
        // null one or a null first element is replaced by the stored context alone.
        return super.doInBackground(contexts != null && contexts.length > 0 && contexts[0] != null
                ? contexts : new Context[]{context});
    }
}
