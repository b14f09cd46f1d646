/*
 * Creates a router adapter for a fragment activity class and, during construction, registers a
 * global Nav preprocessor. For each outgoing intent, the preprocessor asks
 * FragmentRouter.interceptor, using the main activity held by the base adapter's mainActivityRef
 * and whether the intent's URI is a main-tab URI in OrangeConfig. It returns that answer to Nav.
 */
package com.talvario.android;

import android.content.Intent;

import com.talvario.android.homepage.maintab.OrangeConfig;
import com.talvario.base.components.BaseFragmentActivity;
import com.taobao.android.nav.Nav;
import com.taobao.router.core.BaseRouterAdapter;
import com.taobao.router.core.FragmentRouter;
import com.taobao.tao.log.TLog;

public class RouterAdapter extends BaseRouterAdapter {

    public RouterAdapter(Class<? extends BaseFragmentActivity> activityClass) {
        super(activityClass);
        registerPreprocessor();
    }

    private void registerPreprocessor() {
        Nav.registerPreprocessor(new Nav.NavPreprocessor() {

            @Override
            public boolean beforeNavTo(Intent intent) {
                boolean needTransfer = true;
                // If the reference is unset or its target has been cleared, the error is logged
                // and true is returned without consulting FragmentRouter.
                if (mainActivityRef == null || mainActivityRef.get() == null) {
                    TLog.loge("RouterAdapter", "NavPreprocessor", "mainActivityRef null");
                } else {
                    needTransfer = FragmentRouter.interceptor(mainActivityRef.get(), intent, OrangeConfig.isMainTabURI(intent.getData()));
                }
                return needTransfer;
            }
        });
    }
}
