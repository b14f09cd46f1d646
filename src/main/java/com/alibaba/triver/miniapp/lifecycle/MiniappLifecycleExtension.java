/*
 * Each time an app starts, stamps the current time as the render preload job's last failure time
 * and turns render preloading off through WVRenderPreLoadJob's static setters.
 */
package com.alibaba.triver.miniapp.lifecycle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.triver.miniapp.preload.render.WVRenderPreLoadJob;

public class MiniappLifecycleExtension implements AppStartPoint {

    @Override
    public void onAppStart(App app) {
        WVRenderPreLoadJob.setLastFailTime(System.currentTimeMillis());
        WVRenderPreLoadJob.setRenderAllowed(false);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
