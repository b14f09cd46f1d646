/*
 * Swaps in the Weex title bar for apps whose e() check passes and keeps the parent
 * PageLoadProxyImpl behaviour for all others. For those apps, attachPage hands the page to the
 * bar's r method, getTitleBar builds a WeexTitleBar, and getDefaultTitleBarHeight picks a height
 * from the theme or a fixed dimension.
 */
package com.alibaba.triver.triver_weex.impl;

import android.content.Context;
import android.util.TypedValue;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.impl.PageLoadProxyImpl;
import com.alibaba.triver.triver_weex.R;

public class WeexPageLoadProxyImpl extends PageLoadProxyImpl {

    @Override
    public ITitleBar attachPage(ITitleBar iTitleBar, Page page) {
        if (page.getApp().e()) {
            iTitleBar.r(page);
            return iTitleBar;
        } else {
            return super.attachPage(iTitleBar, page);
        }
    }

    @Override
    public int getDefaultTitleBarHeight(Context context, TinyApp tinyApp) {
        if (tinyApp != null && tinyApp.e()) {
            TypedValue tv = new TypedValue();
            // The theme's actionBarSize is used only if it resolves and "TB" does not end with the
            // env's appName value. Otherwise the triver_action_bar_height dimension is used, which
            // is the same rule as WeexTitleBar.s.
            if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) && !"TB".endsWith(RVProxy.get(IEnvProxy.class).getEnvValue("appName"))) {
                return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.triver_action_bar_height);
            }
        } else {
            return super.getDefaultTitleBarHeight(context, tinyApp);
        }
    }

    @Override
    public ITitleBar getTitleBar(Context context, TinyApp tinyApp) {
        if (tinyApp.e()) {
            return new WeexTitleBar(context, tinyApp);
        } else {
            return super.getTitleBar(context, tinyApp);
        }
    }
}
