/*
 * Callback that receives the App when the tools see it start and when it exits.
 */
package com.alibaba.ariver.tools.core;

import com.alibaba.ariver.app.api.App;

public interface RVToolsAppLifeCycleCallback {

    void onAppStart(App app);

    void onAppExit(App app);
}
