/*
 * Renders a Weex page from navBean.f into a WXSDKInstance that reports to this controller as
 * render listener. Each lifecycle call runs the base propagation first and then forwards to the
 * instance. With no nav bean or an empty URL, the activity finishes without a transition
 * animation. On hardware without Weex support, when a fallback URL m exists, the activity finishes
 * and navigates to m instead.
 */
package com.taobao.pikachu.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.taobao.android.nav.Nav;
import com.taobao.pikachu.adapter.PikaGlobals;
import com.taobao.pikachu.nav.PikaNavBean;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public class PikaWeexViewController extends PikaBaseViewController implements IWXRenderListener {
    private WXSDKInstance weexInstance;

    public PikaWeexViewController(PikaBaseViewController parent, Activity activity, PikaNavBean navBean, View view) {
        super(parent, activity, navBean, view);
        initWeex();
    }

    private void initWeex(){
        // overridePendingTransition(0,0) right after finish closes the activity with no animation.
        if (navBean == null){
            activity.finish();
            activity.overridePendingTransition(0,0);
            return;
        }

        String url = navBean.f;
        if (!TextUtils.isEmpty(url)){
            // without hardware support, fall back to the downgrade url
            if (!WXEnvironment.isHardwareSupport() && !TextUtils.isEmpty(navBean.m)) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
                // Navigation uses the Application context because this activity is already
                // finishing.
                Nav.f(PikaGlobals.getApplication())
                        .A(navBean.m);
                return;
            }

            // Created only on the render path; otherwise it stays null, so every lifecycle
            // override skips it.
            weexInstance = new WXSDKInstance(activity);
            weexInstance.registerRenderListener(this);
            Map<String, Object> options = new HashMap<>();
            options.put("bundleUrl", navBean.f);
            // The bundle URL is repeated in options, navBean.k is passed as the initial JSON data,
            // and APPEND_ASYNC renders asynchronously.
            weexInstance.renderByUrl("WeitaoInteract", navBean.f, options, navBean.k, WXRenderStrategy.APPEND_ASYNC);
        }else{
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void destroy() {
        // The base teardown (broadcast, children, listeners) runs before the Weex instance is told
        // the activity is destroyed.
        super.destroy();
        if (weexInstance != null){
            weexInstance.onActivityDestroy();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (weexInstance != null){
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (weexInstance != null){
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void start() {
        super.start();
        if (weexInstance != null){
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (weexInstance != null){
            weexInstance.onActivityStop();
        }
    }
}
