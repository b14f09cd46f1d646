package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.triver.kit.api.TinyApp;

/**
 * Stand-in for the mini-app container's extension point that may take over opening a page (by its
 * url) or switching to a tab; true when it did.
 */
public interface PushPagePoint extends Extension {

    boolean pushPage(Page page, String url);

    boolean switchTab(TinyApp app, String url);
}
