/*
 * Hooks into the app lifecycle to drive the analyzer tools through the ITriverToolsProxy obtained
 * from RVProxy. When the activity helper finishes creating, it shows the float view over the
 * activity if either of two CommonUtils switches is on. When the app exits, it stops the analyzer
 * tools if they report as open. The start, destroy, initialize and finalize callbacks do nothing.
 */
package com.alibaba.triver.tools;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.activity.ActivityHelperOnCreateFinishedPoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.alibaba.triver.utils.CommonUtils;

@Remote
public class TriverToolsLifecycleExtension implements ActivityHelperOnCreateFinishedPoint, AppStartPoint, AppExitPoint, AppDestroyPoint {

    @Override
    public void onActivityHelperOnCreateFinished(App app, FragmentActivity activity, StartClientBundle startClientBundle) {
        // Both switches lead to the same call: the float view is added to the window's decor view,
        // cast to ViewGroup, and tagged with the app id.
        if(CommonUtils.isFloatViewEnabled()){
            RVProxy.get(ITriverToolsProxy.class).showFloatView(activity, (ViewGroup)activity.getWindow().getDecorView(), app.getAppId());
        }else if(CommonUtils.isFloatViewConfigEnabled()){
            RVProxy.get(ITriverToolsProxy.class).showFloatView(activity, (ViewGroup)activity.getWindow().getDecorView(), app.getAppId());
        }
    }

    @Override
    public void onAppStart(App app) {
    }

    @Remote
    @Override
    public void onAppExit(App app) {
        // Any Throwable from the proxy lookup or the stop call is logged as a warning, so app exit
        // continues.
        try {
            if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen()){
                RVProxy.get(ITriverToolsProxy.class).stopAnalyzerTools();
            }
        } catch (Throwable e) {
            RVLogger.w("TriverToolsLifecycleExt", "onAppExit: ", e);
        }
    }

    @Override
    public void onAppDestroy(App app) {
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

}
