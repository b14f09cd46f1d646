/**
 * Stand-in for the publisher SDK's gallery controller: a plain controller of the picture browser;
 * back closes the screen.
 */
package com.taobao.android.publisher.preview;

import android.app.Activity;

public class GalleryController {
    private final Activity activity;
    private final GalleryPageView pageView;
    private final GalleryDataLoader dataLoader;

    public GalleryController(Activity activity, GalleryPageView pageView, GalleryDataLoader dataLoader) {
        this.activity = activity;
        this.pageView = pageView;
        this.dataLoader = dataLoader;
    }

    public void start() {
    }

    public void onResume() {
    }

    public void handleBack() {
        activity.finish();
    }

    public void prepareExitTransition() {
    }
}
