package com.alibaba.ariver.engine.api;

import android.view.View;

import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;

/**
 * Stand-in for the mini-app runtime's page renderer: reloads the page, tells its scroll offset and
 * reports scrolling to a callback; its view, the user agent it loads with and the page it shows
 * (none unless the renderer tells it).
 */
public interface Render {

    void reload();

    int getScrollY();

    void setScrollChangedCallback(ScrollChangedCallback callback);

    View getView();

    String getUserAgent();

    default com.alibaba.ariver.app.api.Page getPage() {
        return null;
    }
}
