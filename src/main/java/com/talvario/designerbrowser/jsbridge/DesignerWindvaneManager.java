/*
 * Registers the JS bridge plugins and fetches bitmaps for callers. initJsApi runs under the class
 * lock and is guarded by a static flag. It calls TBWvApiManager.initJs first, then initJs on the
 * browser feature registered at that moment. loadImage hands the url to Glide with the application
 * context and reports the result through ImageCallback: a bitmap, or null on failure.
 */
package com.talvario.designerbrowser.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.jsbridge.taobao.TBWvApiManager;

/**
 * Registers the browser's JS bridge plugins once, and loads images for them.
 */
public class DesignerWindvaneManager {

    /**
     * Read and written only inside the synchronized initJsApi.
     */
    private static volatile boolean sJsApiInited = false;

    private static final DesignerWindvaneManager INSTANCE = new DesignerWindvaneManager();

    public static DesignerWindvaneManager getInstance() {
        return INSTANCE;
    }

    /**
     * The browser's own plugins, then the app's: once per process, whichever screen opens first.
     */
    public static synchronized void initJsApi(Context context) {
        if (sJsApiInited) {
            return;
        }
        // The flag is set before the registrations run, so if one of them throws, a later call
        // will not run them again.
        sJsApiInited = true;
        TBWvApiManager.initJs();
        // Only the feature in place at the first call gets initJs; a feature registered after that
        // is never asked.
        TalvarioBrowser.getInstance().getBrowserFeature().initJs();
    }

    public interface ImageCallback {
        /**
         * @param bitmap the image, or null when it could not be loaded
         */
        void onImage(Bitmap bitmap);
    }

    public void loadImage(Context context, String url, ImageCallback callback) {
        try {
            // The application context ties the request to the app rather than to an activity, so
            // closing a screen does not cancel the load.
            Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    callback.onImage(resource);
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    callback.onImage(null);
                }

                // Left empty: the callback gets no call when the target is cleared.
                @Override
                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                }
            });
        } catch (Throwable e) {
            // A failure while starting the load reaches the caller the same way as a failed load
            // does, as null.
            callback.onImage(null);
        }
    }
}
