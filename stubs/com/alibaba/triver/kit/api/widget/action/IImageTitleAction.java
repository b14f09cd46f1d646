package com.alibaba.triver.kit.api.widget.action;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the mini-app container's image-title action: shows an image as the title (j leads
 * to setLogoDrawable), and is told the bar's background colour (e; an action that does not adapt
 * to it ignores it).
 */
public interface IImageTitleAction {

    default void setLogoUrl(String url) {
    }

    default void setLogoDrawable(Drawable drawable) {
    }

    default void j(Drawable drawable) {
        setLogoDrawable(drawable);
    }

    default void e(String backgroundColor) {
    }
}
