package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.widget.ILoadingView;
import com.alibaba.triver.kit.api.widget.ITitleBar;

/**
 * Stand-in for the mini-app container's page-load proxy: the host gives a page its title bar (and
 * binds it), its height, the error and loading views.
 */
public interface IPageLoadProxy {

    ITitleBar attachPage(ITitleBar titleBar, Page page);

    int getDefaultTitleBarHeight(Context context, TinyApp app);

    View getErrorView(Context context, Page page, ErrorInfo errorInfo);

    ILoadingView getLoadingView(Context context, Page page);

    ITitleBar getTitleBar(Context context, TinyApp app);
}
