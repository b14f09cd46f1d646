/**
 * Stand-in for the video player SDK's IDWImageLoaderAdapter: loads a picture by its address for a
 * view and hands the result (its drawable) to a callback.
 */
package com.taobao.avplayer;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;

public interface IDWImageLoaderAdapter {
    void loadImage(String url, View view, Callback callback, Map<String, String> options);

    interface Callback {
        boolean onResult(CallbackResult result);
    }

    class CallbackResult {
        public Drawable drawable;
    }
}
