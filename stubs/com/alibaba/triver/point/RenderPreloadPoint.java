package com.alibaba.triver.point;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's render-preload point: told when an app's page takes a
 * preloaded page renderer.
 */
public interface RenderPreloadPoint extends Extension {

    void onPreloadRender(App app);
}
