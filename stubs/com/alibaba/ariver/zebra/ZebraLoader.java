package com.alibaba.ariver.zebra;

import android.graphics.Bitmap;

/**
 * Stand-in for the zebra render library's image loader: the callback that gets a loaded image
 * (null when there is none).
 */
public class ZebraLoader {

    public interface OnLoadImageCallback {
        void onLoadImage(Bitmap bitmap);
    }
}
