/** Stand-in for the UC web-view kernel's WebView: a view that hosts Android's own WebView and forwards to it. */
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    public static final int CORE_TYPE_ANDROID = 2;
    public static final int CORE_TYPE_U4 = 3;

    private final android.webkit.WebView mCore;
    private final WebSettings mSettings;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;
    private boolean mDestroyed;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Here each UC WebView draws with Android's system WebView, added as its only child, while
        // the UC class can run its own U4 kernel instead.
        mCore = new android.webkit.WebView(context);
        mSettings = new WebSettings(mCore.getSettings());
        addView(mCore, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCore.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return mClient != null && mClient.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (mClient != null) mClient.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (mClient != null) mClient.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                if (mClient != null) mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
                if (mClient != null) {
                    mClient.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
                if (mClient != null) {
                    mClient.onFormResubmission(WebView.this, dontResend, resend);
                } else {
                    dontResend.sendToTarget();
                }
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                if (mClient == null) return null;
                WebResourceResponse r = mClient.shouldInterceptRequest(WebView.this, new WebResourceRequest(request));
                if (r == null) r = mClient.shouldInterceptRequest(WebView.this, request.getUrl().toString());
                return r == null ? null : r.toCore();
            }
        });
        mCore.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (mChromeClient != null) mChromeClient.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (mChromeClient != null) mChromeClient.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return mChromeClient != null && mChromeClient.onJsAlert(WebView.this, url, message, new JsResult(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return mChromeClient != null && mChromeClient.onJsConfirm(WebView.this, url, message, new JsResult(result));
            }

            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                return mChromeClient != null && mChromeClient.onConsoleMessage(consoleMessage);
            }
        });
    }

    /** The Android WebView that does the work. */
    public android.webkit.WebView getCoreView() {
        return mCore;
    }

    /**
     * This stub always reports the Android core, while the UC WebView reports the kernel that
     * actually loaded, which can be U4.
     */
    public static int getCoreType() {
        return CORE_TYPE_ANDROID;
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        mCore.setVerticalScrollbarOverlay(overlay);
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
    }

    public WebViewClient getWebViewClient() {
        return mClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void loadUrl(String url) {
        mCore.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        mCore.loadUrl(url, headers);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mCore.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mCore.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        mCore.reload();
    }

    public void stopLoading() {
        mCore.stopLoading();
    }

    public String getUrl() {
        return mCore.getUrl();
    }

    public String getOriginalUrl() {
        return mCore.getOriginalUrl();
    }

    public String getTitle() {
        return mCore.getTitle();
    }

    public int getProgress() {
        return mCore.getProgress();
    }

    public boolean canGoBack() {
        return mCore.canGoBack();
    }

    public void goBack() {
        mCore.goBack();
    }

    public boolean canGoForward() {
        return mCore.canGoForward();
    }

    public void goForward() {
        mCore.goForward();
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(mCore.copyBackForwardList());
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        mCore.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mCore.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mCore.removeJavascriptInterface(name);
    }

    public void clearCache(boolean includeDiskFiles) {
        mCore.clearCache(includeDiskFiles);
    }

    public void clearHistory() {
        mCore.clearHistory();
    }

    public View getView() {
        return this;
    }

    public void onPause() {
        mCore.onPause();
    }

    public void onResume() {
        mCore.onResume();
    }

    public boolean isDestroied() {
        return mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
        mCore.destroy();
    }
}
