/*
 * Supplies view sizes for the app's activity, taking the tab bar height from the default provider
 * and the title bar height from IPageLoadProxy.
 */
package com.alibaba.triver.content;

import android.app.Activity;

import com.alibaba.ariver.app.ui.DefaultViewSpecProvider;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;

public class ViewSpecProviderImpl extends DefaultViewSpecProvider {
    private TinyApp tinyApp;
    private Integer titleBarHeight;

    public ViewSpecProviderImpl(Activity activity, TinyApp tinyStack) {
        super(activity);
        this.tinyApp = tinyStack;
    }

    @Override
    protected int getTabBarHeight() {
        return super.getTabBarHeight();
    }

    @Override
    protected int getTitleBarHeight() {
        // The proxy is queried only on first use; the boxed value stays null until then and is
        // reused afterwards.
        if (titleBarHeight == null) {
            titleBarHeight = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(getActivity(), tinyApp);
        }
        return titleBarHeight;
    }
}
