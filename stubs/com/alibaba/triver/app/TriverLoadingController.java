package com.alibaba.triver.app;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's loading-screen controller, of which only its downgrade
 * point is used: the extension point asked to leave a mini app that cannot load for a web page at
 * the given address (the loading screen itself belongs to the engine, which is not present).
 */
public class TriverLoadingController {

    public interface DowngradePoint extends Extension {
        void downgradeTo(String url);
    }
}
