package com.alibaba.triver.triver_render.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's extension point told how far a page was pulled down.
 */
public interface PagePulldownPoint extends Extension {

    void onReachPullRefreshDistance(App app, int distance);
}
