/**
 * Stand-in for the publisher SDK's gallery data loader (the pictures the browser pages through):
 * a plain loader that has none.
 */
package com.taobao.android.publisher.preview;

import android.app.Activity;

public class GalleryDataLoader {
    private final Activity activity;

    public GalleryDataLoader(Activity activity) {
        this.activity = activity;
    }
}
