/** Stand-in for the WindVane web container's WVUIModel: the loading, error and notice views laid over a web view. */
package android.taobao.windvane.webview;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WVUIModel {
    private final android.content.Context context;
    private final android.taobao.windvane.extra.uc.WVUCWebView webView;
    private View errorView;
    private View loadingView;
    private TextView notiView;

    public WVUIModel(android.content.Context a0, android.taobao.windvane.extra.uc.WVUCWebView a1) {
        this.context = a0;
        this.webView = a1;
    }

    private boolean showLoading = true;

    public void disableShowLoading() {
        showLoading = false;
    }

    public void enableShowLoading() {
        showLoading = true;
    }

    /** Lays the loading view (if one was set and loading is shown) over the web view. */
    public void showLoadingView() {
        if (showLoading && loadingView != null && webView != null && loadingView.getParent() == null) {
            webView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    /** The view shown while a page loads, in place of the default one. */
    public void setLoadingView(View view) {
        this.loadingView = view;
    }

    public void setErrorView(View view) {
        this.errorView = view;
    }

    /** Lays the error view (if one was set) over the web view. */
    public void loadErrorPage() {
        if (errorView != null && webView != null && errorView.getParent() == null) {
            webView.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideErrorPage() {
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    /** A notice bar of the given height at the top of the web view, with an icon and a text. */
    public void showNotiView(BitmapDrawable icon, String text, int height) {
        if (webView == null || context == null) {
            return;
        }
        if (notiView == null) {
            notiView = new TextView(context);
            webView.addView(notiView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        notiView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        notiView.setText(text);
        notiView.setVisibility(View.VISIBLE);
    }
}
