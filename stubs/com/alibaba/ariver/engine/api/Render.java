package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;

/**
 * Stand-in for the mini-app runtime's page renderer: reloads the page, tells its scroll offset and
 * reports scrolling to a callback.
 */
public interface Render {

    void reload();

    int getScrollY();

    void setScrollChangedCallback(ScrollChangedCallback callback);
}
