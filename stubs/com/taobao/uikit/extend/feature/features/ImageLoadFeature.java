/** Stand-in for the uikit widget library's ImageLoadFeature: the image loading part of a TImageView (paused while a list scrolls). */
package com.taobao.uikit.extend.feature.features;

import android.widget.ImageView;

import com.taobao.uikit.feature.features.AbsFeature;

public class ImageLoadFeature extends AbsFeature<ImageView> {
    private boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
