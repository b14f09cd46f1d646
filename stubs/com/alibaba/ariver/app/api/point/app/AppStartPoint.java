package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's app start point: told when a mini app starts.
 */
public interface AppStartPoint extends Extension {

    void onAppStart(App app);
}
