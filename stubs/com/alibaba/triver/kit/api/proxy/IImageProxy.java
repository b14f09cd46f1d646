package com.alibaba.triver.kit.api.proxy;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the mini-app container's image proxy: the host loads the image at a url into a
 * view, or into a drawable handed to a listener, with an optional strategy (size limit,
 * sharpening, blur, rounded corners).
 */
public interface IImageProxy {

    void setImageUrl(ImageView view, String url, ImageStrategy strategy);

    void loadImage(String url, ImageStrategy strategy, ImageListener listener);

    /** How the host should size or crop the image; null for its default. */
    class ImageStrategy {
        /** The kind of loading (1: the whole image, unscaled). */
        public int a;
        /** Which side limits the size ("HEIGHT_LIMIT", "WIDTH_LIMIT"), or null. */
        public String limitType;
        /** Whether the image is asked for sharpened. */
        public boolean sharpen;
        /** The radius to blur the image by (0: not blurred). */
        public int blurRadius;
        /** The radius of the image's rounded corners (0: square). */
        public int cornerRadius;
    }

    /**
     * Told the loaded drawable (null when it could not be loaded): the host calls a, which goes on
     * to onImageLoaded and then onImageFinish, so a listener overrides whichever of the three its
     * version names.
     */
    interface ImageListener {
        default void a(Drawable drawable) {
            onImageLoaded(drawable);
        }

        default void onImageLoaded(Drawable drawable) {
            onImageFinish(drawable);
        }

        default void onImageFinish(Drawable drawable) {
        }
    }
}
