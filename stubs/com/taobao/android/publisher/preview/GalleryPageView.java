/**
 * Stand-in for the publisher SDK's gallery page view (the picture browser's pages): a plain view
 * holder of the gallery screen that knows its controller.
 */
package com.taobao.android.publisher.preview;

import android.app.Activity;

public class GalleryPageView {
    private final Activity activity;
    private GalleryController controller;

    public GalleryPageView(Activity activity) {
        this.activity = activity;
    }

    public void bindController(GalleryController controller) {
        this.controller = controller;
    }

    public void onResume() {
    }
}
