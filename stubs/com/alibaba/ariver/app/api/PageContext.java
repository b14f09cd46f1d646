package com.alibaba.ariver.app.api;

import android.app.Activity;

import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

/**
 * Stand-in for the mini-app runtime's page context: the activity that shows the page, its title
 * bar, and whether the page lies under a transparent title.
 */
public interface PageContext {

    Activity getActivity();

    TitleBar getTitleBar();

    void applyTransparentTitle(boolean transparent);

    /** The page's embedded native views (null: a page context that holds none). */
    default com.alibaba.ariver.engine.api.embedview.EmbedViewManager getEmbedViewManager() {
        return null;
    }
}
