/** Stand-in for the canvas engine's CanvasNativeImagePlugin: loads images for the engine; a result goes to the callback the engine registered under its id. */
package com.alibaba.mobile.canvas.plugin;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CanvasNativeImagePlugin {
    /** Told an image's outcome (the bitmap is null on failure). */
    public interface ImageCallback {
        void onImage(boolean success, Bitmap image, String error);
    }

    private final Map<Long, ImageCallback> callbacks = new ConcurrentHashMap<>();

    public abstract void loadImage(String imageUrl, long callbackId, String groupId);

    /** Registers the callback for an id, then asks for the image. */
    public void loadImage(String imageUrl, long callbackId, String groupId, ImageCallback callback) {
        if (callback != null) {
            callbacks.put(callbackId, callback);
        }
        loadImage(imageUrl, callbackId, groupId);
    }

    public void triggerLoadImageCallback(long callbackId, boolean success, Bitmap image, String error) {
        ImageCallback callback = callbacks.remove(callbackId);
        if (callback != null) {
            callback.onImage(success, image, error);
        }
    }
}
