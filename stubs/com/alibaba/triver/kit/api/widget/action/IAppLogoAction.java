package com.alibaba.triver.kit.api.widget.action;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the mini-app container's app-logo action: shows the app's logo from a url or a
 * drawable, and shows or hides it (i leads to setLogoVisibility).
 */
public interface IAppLogoAction {

    default void setLogo(String url) {
    }

    default void setLogo(Drawable drawable) {
    }

    default void setLogoVisibility(int visibility) {
    }

    default void i(int visibility) {
        setLogoVisibility(visibility);
    }
}
