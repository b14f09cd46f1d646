/*
 * Supplies the web view with a network-error view that is built lazily. On the first loadErrorPage
 * call it creates a TBErrorView and registers it through setErrorView, then lets the base class
 * show it; later calls reuse the same view.
 */
package com.talvario.designerbrowser.ui;

import android.content.Context;
import android.graphics.Color;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.view.View;

import com.taobao.uikit.extend.component.TBErrorView;
import com.taobao.uikit.extend.component.error.Error;

public class TalvarioBrowserUiModel extends WVUIModel {

    private final Context mContext;
    private final WVUCWebView mWebView;
    private View mErrorView;

    public TalvarioBrowserUiModel(Context context, WVUCWebView webView) {
        super(context, webView);
        mContext = context;
        mWebView = webView;
    }

    private View createErrorView() {
        TBErrorView errView = new TBErrorView(mContext);
        errView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        Error error = Error.Factory.newError("ANDROID_SYS_NETWORK_ERROR", "网络错误,请稍后再试");
        // The URL is set once, when the view is first built, and the view is then reused for later
        // errors.
        error.url = mWebView.getCurrentUrl();
        errView.setError(error);
        errView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload starts before the error page is hidden; with the right button hidden
                // below, this is the only action offered.
                mWebView.reload();
                hideErrorPage();
            }
        });
        errView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
        return errView;
    }

    @Override
    public void loadErrorPage() {
        if (mErrorView == null) {
            mErrorView = createErrorView();
            setErrorView(mErrorView);
        }
        super.loadErrorPage();
    }
}
