/*
 * Customizes a WindVane web view's UI model: a spinning loading view is set at construction, and
 * an error view is built on the first error, whose refresh button reloads the page and hides the
 * error page.
 */
package com.talvario.android.designerbusiness.browser.ui;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.view.View;

public class DesignerBrowserUiModel extends WVUIModel {
    private final WVUCWebView webView;
    private final Context context;
    private View errorView;

    public DesignerBrowserUiModel(Context context, WVUCWebView webView) {
        super(context, webView);
        this.context = context;
        this.webView = webView;

        setLoadingView(new DesignerWebLoadingView(context));
    }

    private View createErrorView() {
        DesignerErrorView errorView = new DesignerErrorView(context);
        errorView.setActionCallback(v -> {
            webView.reload();
            hideErrorPage();
        });
        return errorView;
    }

    @Override
    public void loadErrorPage() {
        // The error view is created and registered only on the first error and then reused, so
        // repeated errors do not add new views or callbacks.
        if (this.errorView == null) {
            this.errorView = createErrorView();
            setErrorView(this.errorView);
        }
        super.loadErrorPage();
    }
}
